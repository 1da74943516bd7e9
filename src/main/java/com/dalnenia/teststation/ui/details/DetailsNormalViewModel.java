/*
 * Backs a device detail screen with three separate Retrofit requests that write into shared
 * binding observables. getDeviceNodeList fills deviceNodeListResultObj and flips deviceNodeChange,
 * with isReq allowing only one such request in flight. getDeviceInfoTwo fills deviceObj, and
 * judgeDeviceStatus sets uiChange.Online and then uiChange.Status. The node list drives the
 * top-level dialogShow, while the other two calls share uiChange.dialogShow, and both of them
 * write a 504 into netCodeObj.
 */
package com.dalnenia.teststation.ui.details;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.gson.Gson;
import com.haoge.easyandroid.easy.EasyLog;
import com.haoge.easyandroid.easy.EasyToast;

import me.goldze.mvvmhabit.Api.ApiServices;
import me.goldze.mvvmhabit.Api.RetrofitClient;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.entity.DeviceNodeListResult;
import me.goldze.mvvmhabit.entity.SolarBean;
import me.goldze.mvvmhabit.http.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailsNormalViewModel extends BaseViewModel {

    public ObservableBoolean deviceNodeChange = new ObservableBoolean(false);
    public ObservableBoolean dialogShow = new ObservableBoolean(false);
    /**
     * Holds the latest node configuration. It becomes null when the server replies with code 0,
     * and is left alone for any other non-ok reply.
     */
    public ObservableField<DeviceNodeListResult> deviceNodeListResultObj = new ObservableField<>();
    public ObservableField<SolarBean> deviceObj = new ObservableField<>();
    public ObservableField netCodeObj = new ObservableField<Integer>();

    /**
     * Guard flag set when a node-list request is enqueued and cleared in both callbacks. While it
     * is true, further getDeviceNodeList calls do nothing.
     */
    private boolean isReq = false;

    UIChangeObservable uiChange = new UIChangeObservable();
    public class UIChangeObservable {
        public ObservableBoolean Status = new ObservableBoolean(false);
        public ObservableBoolean Online = new ObservableBoolean(false);
        public ObservableBoolean dataChange = new ObservableBoolean(false);
        public ObservableBoolean dialogShow = new ObservableBoolean(false);
    }

    public DetailsNormalViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取设备储能节点配置信息
     */
    public void getDeviceNodeList(String dev_sn){

        // A second call during an outstanding request is discarded, not queued, so only the first
        // request's answer arrives.
        if(isReq){ return; }
        isReq = true;
        dialogShow.set(true);
        EasyLog.Companion.getDEFAULT().e("getDeviceNodeList befor");
        RetrofitClient.INSTANCE.create(ApiServices.class)
                .getDeviceNodeList(dev_sn).enqueue(new Callback<BaseResponse<DeviceNodeListResult>>() {
            @Override
            public void onResponse(Call<BaseResponse<DeviceNodeListResult>> call, Response<BaseResponse<DeviceNodeListResult>> response) {
                // The guard is released before the body is examined, so a new request may be
                // enqueued as soon as this one answers.
                isReq = false;
                EasyLog.Companion.getDEFAULT().e("getDeviceNodeList after");
                if(response.code() == 200){
                    BaseResponse<DeviceNodeListResult> body = response.body();
                    if(body.isOk() && body.getResult() != null){
                        deviceNodeListResultObj.set(body.getResult());
                        // Flipped instead of set to true because ObservableBoolean notifies only
                        // on a change of value. For example, the first result turns it false to
                        // true and the second true to false, and both notify.
                        deviceNodeChange.set(!deviceNodeChange.get());
                    }else if (body.getCode() == 0){
                        deviceNodeListResultObj.set(null);
                        deviceNodeChange.set(!deviceNodeChange.get());
                    }
                }
                // Placed after the status check so the dialog hides for every HTTP status, not
                // only 200.
                dialogShow.set(false);
            }

            @Override
            public void onFailure(Call<BaseResponse<DeviceNodeListResult>> call, Throwable t) {
                // Releasing the guard on failure keeps later getDeviceNodeList calls from being
                // ignored after one network error.
                isReq = false;
                EasyLog.Companion.getDEFAULT().e("getStationList", "onFailure", t);
                dialogShow.set(false);
            }
        });
    }

    public void getDeviceInfoTwo(String devSn){
        uiChange.dialogShow.set(true);
        RetrofitClient.INSTANCE.create(ApiServices.class)
                .getDeviceInfoTwo(devSn).enqueue(new Callback<BaseResponse<SolarBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<SolarBean>> call, Response<BaseResponse<SolarBean>> response) {
                uiChange.dialogShow.set(false);
                // Order matters: 504 and 500 are tested before isSuccessful(), and any other
                // non-2xx status only hides the dialog.
                if (response.code() == 504) {
                    netCodeObj.set(response.code());
                } else if (response.code() == 500) {
                    EasyToast.getDEFAULT().show("服务器内部错误");
                } else if (response.isSuccessful()) {
                    //请求成功
                    if (response.body().isOk()) {
                        EasyLog.Companion.getDEFAULT().e(call.request().url().url().toString() + new Gson().toJson(response.body()));
                        SolarBean deviceBean = response.body().getResult();
                        deviceObj.set(deviceBean);
                        uiChange.dataChange.set(true);
                    } else {
                        // A non-ok 2xx body leaves deviceObj unchanged and toasts the server
                        // message after the fixed prefix.
                        EasyToast.getDEFAULT().show("详情数据获取失败 " + response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<SolarBean>> call, Throwable t) {
                uiChange.dialogShow.set(false);
            }
        });
    }

    public void judgeDeviceStatus(String devSn){
        uiChange.dialogShow.set(true);
        // Lowered before the request so that raising it in the callback always counts as a change
        // and notifies observers.
        uiChange.Status.set(false);
        RetrofitClient.INSTANCE.create(ApiServices.class)
                .judgeDeviceStatus(devSn).enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                uiChange.dialogShow.set(false);
                if (response.code() == 504) {
                    netCodeObj.set(response.code());
                } else if (response.code() == 500) {
                    EasyToast.getDEFAULT().show("服务器内部错误");
                } else if (response.isSuccessful()) {
                    //请求成功
                    if (response.body().isOk()) {
                        // Online follows the body's ok flag alone; the string result carried in
                        // the body is ignored.
                        uiChange.Online.set(true);
                    } else {
                        uiChange.Online.set(false);
                        EasyToast.getDEFAULT().show(response.body().getMessage());
                    }
                    // Raised for any 2xx reply, online or not, to signal that Online was just
                    // updated. It remains false after 504, 500, other error codes and failures.
                    uiChange.Status.set(true);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                // A network failure hides the dialog only; Status stays false and Online keeps its
                // earlier value.
                uiChange.dialogShow.set(false);
            }
        });
    }

}
