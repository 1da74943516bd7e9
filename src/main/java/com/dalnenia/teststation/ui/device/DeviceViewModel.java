/*
 * Sends either a bind request or an apply-to-bind request for a device serial. It reports the
 * outcome through observable fields, toasts and RxBus string events. bindDevice raises a progress
 * flag while waiting and clears it on any answer or failure. It stores the server response for
 * body codes 200, 201 and 0, then raises dataChange so observers can read dataResultObj.
 * applyBindDevice only shows the server message and, on success, posts an event.
 */
package com.dalnenia.teststation.ui.device;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.haoge.easyandroid.easy.EasyLog;
import com.haoge.easyandroid.easy.EasyToast;
import com.dalnenia.teststation.R;

import me.goldze.mvvmhabit.Api.ApiServices;
import me.goldze.mvvmhabit.Api.RetrofitClient;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.entity.DeviceOwnerBean;
import me.goldze.mvvmhabit.http.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeviceViewModel extends BaseViewModel {
    /**
     * True from the start of bindDevice until its callback runs, whether the request succeeds or
     * fails.
     */
    public ObservableBoolean dialogShow = new ObservableBoolean(false);
    public ObservableBoolean dataChange = new ObservableBoolean(false);
    public ObservableField<BaseResponse<DeviceOwnerBean>> dataResultObj = new ObservableField();

    public DeviceViewModel(Application application ) {
        super(application);
    }

    void bindDevice(String dev_sn) {
        dialogShow.set(true);
        // Every non-504 response with a body sets this to true, code 0 included, with dataResultObj holding it.
        dataChange.set(false);

        RetrofitClient.INSTANCE.create(ApiServices.class).deviceBinding(dev_sn).enqueue(new Callback<BaseResponse<DeviceOwnerBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<DeviceOwnerBean>> call, Response<BaseResponse<DeviceOwnerBean>> response) {
                dialogShow.set(false);
                // A 504 returns right after the dialog is hidden, so dataChange stays false and
                // dataResultObj is unchanged.
                if (response.code() == 504) {
                    return;
                }
                if (response.body() == null) return;
                if (response.body().getCode() == 200) {

                    EasyToast.getDEFAULT().show(getApplication().getResources().getString(R.string.bind_success));
                    // Posts the plain string "binded" on the default RxBus so other screens can
                    // react to a completed binding.
                    RxBus.getDefault().post("binded");
                    dataResultObj.set(response.body());
                } else if (response.body().getCode() == 201) {

                    // Code 201 stores the response with no toast or event; observers tell it apart
                    // by its code.
                    dataResultObj.set(response.body());
                } else if (response.body().getCode() == 0) {
                    dataResultObj.set(response.body());
                    EasyToast.getDEFAULT().show(response.body().getMessage());
                }
                dataChange.set(true);
            }

            @Override
            public void onFailure(Call<BaseResponse<DeviceOwnerBean>> call, Throwable t) {
                EasyLog.Companion.getDEFAULT().e("login", "onFailure", t.getMessage());
                // On failure only the dialog is hidden; dataChange stays false.
                dialogShow.set(false);
            }
        });

    }
    void applyBindDevice(String dev_sn, int owner_id, String applyText) {
        RetrofitClient.INSTANCE.create(ApiServices.class).applyBinding(dev_sn, owner_id, applyText).enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                if (response.code() == 504) {
                    return;
                }
                if (response.body() == null) return;
                if (response.body().getCode() == 200) {
                    // Success posts "applied" on RxBus before showing the server's message.
                    RxBus.getDefault().post("applied");
                    EasyToast.getDEFAULT().show(response.body().getMessage());
                } else if (response.body().getCode() == 0) {
                    EasyToast.getDEFAULT().show(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {

            }
        });

    }
}
