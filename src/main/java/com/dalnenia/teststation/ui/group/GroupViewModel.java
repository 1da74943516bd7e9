/*
 * Loads the list of groups and the list of stations not yet in a group, publishing each into an
 * observable field for data binding. getGroupList starts both requests at once, queuing the second
 * right after the first, so the two replies can arrive in either order. Both requests share the
 * single dialogShow flag: each sets it true and each callback sets it false, so the flag falls as
 * soon as the first reply arrives.
 */
package com.dalnenia.teststation.ui.group;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.haoge.easyandroid.easy.EasyLog;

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

public class GroupViewModel extends BaseViewModel {
    public ObservableBoolean dialogShow = new ObservableBoolean(false);
    /**
     * Becomes true only after a non-empty list of ungrouped stations arrives; nothing here sets it
     * back to false.
     */
    public ObservableBoolean unfiled = new ObservableBoolean(false);
    public ObservableField<List<GroupBean>> groupList = new ObservableField<>();
    public ObservableField<List<StationBean>> stationList = new ObservableField<>();
    public GroupViewModel(Application application) {
        super(application);
    }
    public void getGroupList() {
        dialogShow.set(true);
        RetrofitClient.INSTANCE.create(ApiServices.class).getGroupList()
                .enqueue(new Callback<BaseResponse<List<GroupBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<GroupBean>>> call, Response<BaseResponse<List<GroupBean>>> response) {
                dialogShow.set(false);
                // groupList is replaced only on HTTP 200 with isOk and a non-empty result; an
                // empty or failed reply leaves the previous value, which starts as null.
                if (response.code() == 200) {
                    BaseResponse<List<GroupBean>> baseResponse = response.body();
                    if (baseResponse.isOk()){
                        if (baseResponse.getResult() != null && baseResponse.getResult().size() > 0) {
                            groupList.set(baseResponse.getResult());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<GroupBean>>> call, Throwable t) {
                EasyLog.Companion.getDEFAULT().e("getGroupList","onFailure", t);
                dialogShow.set(false);
            }
        });
        //开始获取未分组测站
        getUnclassifiedStations();
    }
    public void getUnclassifiedStations() {
        dialogShow.set(true);
        RetrofitClient.INSTANCE.create(ApiServices.class).getUnclassifiedStations()
                .enqueue(new Callback<BaseResponse<List<StationBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<StationBean>>> call, Response<BaseResponse<List<StationBean>>> response) {
                dialogShow.set(false);
                if (response.code() == 200) {
                    BaseResponse<List<StationBean>> baseResponse = response.body();
                    if (baseResponse.isOk()){
                        // Uses the same filter as the group list; stationList is set before
                        // unfiled, so an observer reacting to unfiled already sees the stations.
                        if (baseResponse.getResult() != null && baseResponse.getResult().size()>0) {
                            stationList.set(baseResponse.getResult());
                            unfiled.set(true);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<StationBean>>> call, Throwable t) {
                EasyLog.Companion.getDEFAULT().e("getUnclassifiedStations","onFailure", t);
                dialogShow.set(false);
            }
        });
    }


}
