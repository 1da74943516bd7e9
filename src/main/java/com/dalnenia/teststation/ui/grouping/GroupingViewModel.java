/*
 * Lets the user put ungrouped stations into a chosen group: it loads the ungrouped stations and
 * the group list from the server, then submits the checked stations with the selected group id. UI
 * flags live in the inner UIChangeObservable, while the fetched lists and the chosen id sit in
 * observable fields. submit needs stationList to have been filled and typeId to have been set from
 * outside to something other than -1; on success it calls finish() from BaseViewModel.
 */
package com.dalnenia.teststation.ui.grouping;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.haoge.easyandroid.easy.EasyLog;
import com.haoge.easyandroid.easy.EasyToast;

import java.util.List;

import me.goldze.mvvmhabit.Api.ApiServices;
import me.goldze.mvvmhabit.Api.RetrofitClient;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.entity.GroupBean;
import me.goldze.mvvmhabit.entity.StationBean;
import me.goldze.mvvmhabit.http.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupingViewModel extends BaseViewModel {
    UIChangeObservable uiObservable = new UIChangeObservable();
    public ObservableField<List<StationBean>> stationList = new ObservableField<>();
    public ObservableField<List<GroupBean>> typeList = new ObservableField<>();
    /**
     * -1 means no group has been chosen; submit refuses to send while it stays at -1.
     */
    public ObservableInt typeId = new ObservableInt(-1);

    public GroupingViewModel(Application application) {
        super(application);
    }
    public void getUnclassifiedStations() {
        uiObservable.dialogShow.set(true);
        RetrofitClient.INSTANCE.create(ApiServices.class).getUnclassifiedStations()
                .enqueue(new Callback<BaseResponse<List<StationBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<StationBean>>> call, Response<BaseResponse<List<StationBean>>> response) {
                uiObservable.dialogShow.set(false);
                if (response.code() == 200) {
                    BaseResponse<List<StationBean>> baseResponse = response.body();
                    if (baseResponse.isOk()){
                        if (baseResponse.getResult() != null && baseResponse.getResult().size()>0) {
                            stationList.set(baseResponse.getResult());
                            uiObservable.dataEnable.set(true);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<StationBean>>> call, Throwable t) {
                EasyLog.Companion.getDEFAULT().e("getUnclassifiedStations","onFailure", t);
                uiObservable.dialogShow.set(false);
            }
        });
    }
    /**
     * isShow decides whether a successful non-empty reply also raises typeShow, so the list can be
     * fetched without opening the picker; typeList is updated on success regardless of isShow.
     */
    public void getGroupType(boolean isShow) {
        uiObservable.dialogShow.set(true);
        RetrofitClient.INSTANCE.create(ApiServices.class).getGroupList()
                .enqueue(new Callback<BaseResponse<List<GroupBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<GroupBean>>> call, Response<BaseResponse<List<GroupBean>>> response) {
                uiObservable.dialogShow.set(false);
                if (response.code() == 200) {
                    BaseResponse<List<GroupBean>> baseResponse = response.body();
                    if (baseResponse.isOk()){
                        if (baseResponse.getResult() != null && baseResponse.getResult().size()>0) {
                            typeList.set(baseResponse.getResult());
                            if (isShow){
                                uiObservable.typeShow.set(true);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<GroupBean>>> call, Throwable t) {
                EasyLog.Companion.getDEFAULT().e("getGroupList","onFailure", t);
                uiObservable.dialogShow.set(false);
            }
        });
    }
    /**
     * Reads the checked flags from the given list, not from stationList; stationList only gates
     * whether submitting is allowed yet.
     */
    public void submit(List<StationBean> list) {
        //测站列表尚未加载时不提交
        if (stationList.get() == null) {
            return;
        }
        if (typeId.get() == -1){
            EasyToast.getDEFAULT().show("请先选择分组");
            return;
        }
        // Each checked id is followed by a comma, so checked ids 3 and 7 give "3,7," and the
        // trailing comma is sent as is.
        StringBuilder stationIds = new StringBuilder(); //多个测站id用，隔开
        for (StationBean bean : list) {
            if (bean.isChecked()) {
                stationIds.append(bean.getId()).append(",");
            }
        }
        // An empty builder means no bean was checked, which includes an empty list.
        if (stationIds.length() == 0){
            EasyToast.getDEFAULT().show("请先选择测站");
            return;
        }
        uiObservable.dialogShow.set(true);
        // The group id is sent as a decimal string, e.g. typeId 12 becomes "12".
        RetrofitClient.INSTANCE.create(ApiServices.class).grouping(typeId.get()+"",stationIds.toString())
                .enqueue(new Callback<BaseResponse<Integer>>() {
            @Override
            public void onResponse(Call<BaseResponse<Integer>> call, Response<BaseResponse<Integer>> response) {
                uiObservable.dialogShow.set(false);
                if (response.body() == null) return;
                if (response.body().isOk()){
                    EasyToast.getDEFAULT().show("提交成功");
                    finish();
                }else {
                    EasyToast.getDEFAULT().show("提交失败 "+response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Integer>> call, Throwable t) {
                // Unlike the load calls, a network failure here is shown to the user with the
                // exception message rather than only logged.
                uiObservable.dialogShow.set(false);
                EasyToast.getDEFAULT().show("提交失败 "+t.getMessage());
            }
        });
    }

    /**
     * Groups the flags that drive the view: typeShow is raised by getGroupType(true), dataEnable
     * by a non-empty station reply, and dialogShow around each request; of the three, only
     * dialogShow is ever set back to false.
     */
    public class UIChangeObservable {
        public ObservableBoolean typeShow = new ObservableBoolean(false);
        public ObservableBoolean dialogShow = new ObservableBoolean(false);
        public ObservableBoolean dataEnable = new ObservableBoolean(false);
    }
}
