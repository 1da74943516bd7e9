/*
 * Asks the server for the user's device list, for the apply-entry total, and to unbind a device,
 * and reports each outcome through observable fields that bound views watch. Each call is queued
 * with Retrofit and handled in a callback. An HTTP 504 is copied into netCodeObj, a missing body
 * is ignored, and a body code of 200 updates the matching field. For the list and apply calls, a
 * body code of 0 sends the user to LoginActivity and closes the current screen. Failures are only
 * logged.
 */
package com.dalnenia.teststation.ui.device;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.gson.Gson;
import com.haoge.easyandroid.easy.EasyLog;
import com.dalnenia.teststation.ui.login.LoginActivity;

import java.util.List;

import me.goldze.mvvmhabit.Api.ApiServices;
import me.goldze.mvvmhabit.Api.RetrofitClient;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.entity.ApplyCheckList;
import me.goldze.mvvmhabit.entity.DeviceBean;
import me.goldze.mvvmhabit.entity.DeviceListResult;
import me.goldze.mvvmhabit.http.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeviceModel extends BaseViewModel  {
    /**
     * Reset to false before each list request and flipped once the list arrives. Because
     * ObservableBoolean notifies only when its value changes, the reset makes the later flip
     * always notify.
     */
    public ObservableBoolean deviceChange = new ObservableBoolean(false);
    /**
     * Set to false before an unbind request and set to true only when the server answers with body
     * code 200.
     */
    public ObservableBoolean deviceUnBind = new ObservableBoolean(false);
    /**
     * Untyped. It holds the HTTP status when any of the three calls gets a 504.
     */
    public ObservableField netCodeObj = new ObservableField();
    public ObservableField<List<DeviceBean>> listObj = new ObservableField();
    /**
     * Total count taken from the apply-list result.
     */
    public ObservableField<Integer> totalObj = new ObservableField();

    public DeviceModel(Application application) {
        super(application);
    }

    // The page size sent to the server is always 20
    public void getDeviceList(int userId, int page, int count, String key) {
        deviceChange.set(false);
        EasyLog.Companion.getDEFAULT().e("getDeviceList befor");
        RetrofitClient.INSTANCE.create(ApiServices.class).getDeviceList(userId, page, 20, key).enqueue(new Callback<BaseResponse<DeviceListResult>>() {
            @Override
            public void onResponse(Call<BaseResponse<DeviceListResult>> call, Response<BaseResponse<DeviceListResult>> response) {
                EasyLog.Companion.getDEFAULT().e("getDeviceList"+ new Gson().toJson(response.body()));
                // The 504 check comes before any body check, so listObj keeps its old value and
                // deviceChange stays false.
                if (response.code() == 504) {
                    netCodeObj.set(response.code());
                    return;
                }
                if (response.body() == null) return;
                if (response.body().getCode() == 200) {
                    BaseResponse<DeviceListResult> body = response.body();
                    if (body.isOk()) {
                        if (body.getResult() == null) return;
                        listObj.set(body.getResult().getData());
                        // After the reset at the start of the call this turns false into true;
                        // observers should then read listObj.
                        deviceChange.set(!deviceChange.get());
                    }
                }
                else if (response.body().getCode() == 0) {
                    // Body code 0 opens LoginActivity through the base view model and ends the
                    // current screen.
                    DeviceModel.this.startActivity(LoginActivity.class);
                    DeviceModel.this.finish();
                }

            }

            @Override
            public void onFailure(Call<BaseResponse<DeviceListResult>> call, Throwable t) {
                EasyLog.Companion.getDEFAULT().e("getDeviceList","onFailure",t);
            }
        });
    }

    // Always requests the first 20 entries
    public void deviceApplyList(int page, int count) {

        EasyLog.Companion.getDEFAULT().e("deviceApplyList befor");
        RetrofitClient.INSTANCE.create(ApiServices.class).deviceApplyList(0, 20).enqueue(new Callback<BaseResponse<ApplyCheckList>>() {
            @Override
            public void onResponse(Call<BaseResponse<ApplyCheckList>> call, Response<BaseResponse<ApplyCheckList>> response) {
                EasyLog.Companion.getDEFAULT().e("deviceApplyList"+ new Gson().toJson(response.body()));
                if (response==null) return;
                if (response.code() == 504) {
                    netCodeObj.set(response.code());
                    EasyLog.Companion.getDEFAULT().e("deviceApplyList"+"网络异常");

                    return;
                }
                if (response.body() == null) return;

                if (response.body().getCode() == 200) {
                    BaseResponse<ApplyCheckList> body = response.body();
                    if (body.isOk()) {
                        if (body.getResult() == null) return;
                        // Only the total is kept from this result.
                        totalObj.set(body.getResult().getTotal());
                    }
                }
                else if (response.body().getCode() == 0) {
                    DeviceModel.this.startActivity(LoginActivity.class);
                    DeviceModel.this.finish();
                }

            }

            @Override
            public void onFailure(Call<BaseResponse<ApplyCheckList>> call, Throwable t) {
                EasyLog.Companion.getDEFAULT().e("deviceApplyList","onFailure",t);
            }
        });
    }
    public void unBindDevice( String devSn) {
        deviceUnBind.set(false);
        EasyLog.Companion.getDEFAULT().e("unBindDevice befor");
        RetrofitClient.INSTANCE.create(ApiServices.class).deviceUnBinding(devSn).enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                EasyLog.Companion.getDEFAULT().e("unBindDevice"+ new Gson().toJson(response.body()));

                if (response.code() == 504) {
                    netCodeObj.set(response.code());
                    return;
                }
                if (response.body() == null) return;
                if (response.body().getCode() == 200) {
                    // For any other body code deviceUnBind stays false, so observers see no
                    // change.
                    deviceUnBind.set(true);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                EasyLog.Companion.getDEFAULT().e("getStationList","onFailure",t);

            }
        });
    }
}
