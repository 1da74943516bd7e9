/*
 * Binds a QR code to a device identified by IMEI. Both values are checked for emptiness, then
 * posted to the bind endpoint. dialogShow brackets the request, and dataEnable becomes true on a
 * successful response. An error response shows the server message as a toast, and network failures
 * are only logged.
 */
package com.dalnenia.teststation.ui.qrcodeadd;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;

import com.haoge.easyandroid.easy.EasyLog;
import com.haoge.easyandroid.easy.EasyToast;

import me.goldze.mvvmhabit.Api.ApiServices;
import me.goldze.mvvmhabit.Api.RetrofitClient;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QrcodeAddViewModel extends BaseViewModel {
    public ObservableBoolean dialogShow = new ObservableBoolean(false);
    /**
     * Only ever set to true here. ObservableBoolean notifies only on a change, so after the first
     * success later successes raise no new notification.
     */
    public ObservableBoolean dataEnable = new ObservableBoolean(false);


    public QrcodeAddViewModel(Application application) {
        super(application);
    }

    /**
     * The checks run in order, and the first empty value shows its toast and returns before any
     * request is made.
     */
    public void bindQrcode(String imei, String qrcode) {
        if (TextUtils.isEmpty(imei)) {
            EasyToast.getDEFAULT().show("imei不能为空");
            return;
        }
        if (TextUtils.isEmpty(qrcode)) {
            EasyToast.getDEFAULT().show("qrcode不能为空！");
            return;
        }

        dialogShow.set(true);


        RetrofitClient.INSTANCE.create(ApiServices.class).bindQrcode(imei, qrcode)
                .enqueue(new Callback<BaseResponse<String>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                        dialogShow.set(false);
                        // A null body, as for a non-2xx status, returns after hiding the spinner
                        // and shows no message.
                        if (response.body() == null) return;
                        BaseResponse<String> baseResponse = response.body();
                        if (baseResponse.isOk()) {
                            dataEnable.set(true);
                        } else {
                            EasyToast.getDEFAULT().show(response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                        EasyLog.Companion.getDEFAULT().e("login", "onFailure", t);
                        dialogShow.set(false);
                    }
                });
    }
}
