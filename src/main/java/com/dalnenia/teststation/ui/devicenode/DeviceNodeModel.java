/*
 * Loads the node list for one device serial, allowing only one request at a time, and publishes
 * the result through observable fields. A progress flag is raised when the request starts and
 * cleared in both callbacks. A successful reply stores the result and flips deviceNodeChange.
 */
package com.dalnenia.teststation.ui.devicenode;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.haoge.easyandroid.easy.EasyLog;

import me.goldze.mvvmhabit.Api.ApiServices;
import me.goldze.mvvmhabit.Api.RetrofitClient;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.entity.DeviceNodeListResult;
import me.goldze.mvvmhabit.http.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeviceNodeModel extends BaseViewModel {
    public ObservableBoolean deviceNodeChange = new ObservableBoolean(false);
    public ObservableBoolean dialogShow = new ObservableBoolean(false);
    public ObservableField<DeviceNodeListResult> deviceNodeListResultObj = new ObservableField();
    /**
     * Blocks overlapping requests: a call made while one is pending is dropped, not queued. It is
     * cleared in both callbacks, which Retrofit runs on the Android main thread.
     */
    private boolean isReq=false;
    public DeviceNodeModel(Application application) {
        super(application);
    }

    public void getDeviceNodeList( String dev_sn) {
        if (isReq) return;
        isReq = true;
        dialogShow.set(true);
        EasyLog.Companion.getDEFAULT().e("getDeviceNodeList befor");
        RetrofitClient.INSTANCE.create(ApiServices.class).getDeviceNodeList( dev_sn).enqueue(new Callback< BaseResponse<DeviceNodeListResult>>() {
            @Override
            public void onResponse(Call< BaseResponse<DeviceNodeListResult>> call, Response< BaseResponse<DeviceNodeListResult>> response) {
                isReq = false;
                EasyLog.Companion.getDEFAULT().e("getDeviceNodeList after");
                // Only HTTP status 200 is read; any other status just hides the dialog and keeps
                // the previous result.
                if (response.code() == 200) {
                    BaseResponse<DeviceNodeListResult> body = response.body();
                    if (body.isOk() && body.getResult() != null) {
                        deviceNodeListResultObj.set(body.getResult());
                        // Flipped rather than set to true, so each successful load changes the
                        // value and notifies observers, even two loads in a row.
                        deviceNodeChange.set(!deviceNodeChange.get());
                    }
                }
                dialogShow.set(false);

            }

            @Override
            public void onFailure(Call< BaseResponse<DeviceNodeListResult>> call, Throwable t) {
                isReq = false;
                EasyLog.Companion.getDEFAULT().e("getStationList","onFailure",t);
                dialogShow.set(false);

            }
        });
    }
}
