/*
 * Loads the device apply list and sends binding-check and QR-code unbinding requests through the
 * shared Retrofit client, then publishes the results to the screen through observable fields. Each
 * call is asynchronous, and its result is handled in a Retrofit callback. A successful binding
 * check reloads the list, so the screen gets fresh data after each check. The screen should react
 * to each change of dataEnable and bindingEnable, not to their values, because both are flipped on
 * every event.
 */
package com.dalnenia.teststation.ui.applyrecord;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.haoge.easyandroid.easy.EasyLog;
import com.haoge.easyandroid.easy.EasyToast;

import me.goldze.mvvmhabit.Api.ApiServices;
import me.goldze.mvvmhabit.Api.RetrofitClient;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.entity.ApplyCheckList;
import me.goldze.mvvmhabit.http.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApplyRecordViewModel extends BaseViewModel {
    public ApplyRecordViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Holds the toggle flags the screen observes; only dataEnable and bindingEnable are changed in
     * this class.
     */
    UIChangeObservable uiObservable = new UIChangeObservable();

    /**
     * Latest apply list; null means the server returned no entries.
     */
    public ObservableField<ApplyCheckList> mList = new ObservableField<>();

    /**
     * The request always uses start 0 and limit 999, whatever arguments are passed in. Only an
     * HTTP 200 reply with an ok body changes state; call failures are only logged.
     */
    public void deviceApplyList(int start, int limit) {
        RetrofitClient.INSTANCE.create(ApiServices.class).deviceApplyList(0, 999).enqueue(new Callback<BaseResponse<ApplyCheckList>>() {
            @Override
            public void onResponse(Call<BaseResponse<ApplyCheckList>> call, Response<BaseResponse<ApplyCheckList>> response) {
                if (response.code() == 200) {
                    BaseResponse<ApplyCheckList> response1 = response.body();
                    if (response1.isOk()) {
                        // An empty data list is stored as null, so the screen handles "no result"
                        // and "no entries" the same way.
                        if (response1.getResult() != null && response1.getResult().getData().size() > 0) {
                            mList.set(response1.getResult());
                        } else {
                            mList.set(null);
                        }
                        // ObservableBoolean notifies only when its value changes, so flipping it
                        // gives one notification per load even when the list is unchanged.
                        uiObservable.dataEnable.set(!uiObservable.dataEnable.get());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ApplyCheckList>> call, Throwable t) {
                EasyLog.Companion.getDEFAULT().e("getUnclassifiedStations", "onFailure", t);
            }
        });
    }

    public void deviceBindingCheck(int applyId, int status) {
        RetrofitClient.INSTANCE.create(ApiServices.class).deviceBindingCheck(applyId, status).enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                if (response.code() == 200) {
                    BaseResponse<String> response1 = response.body();
                    if (response1.isOk()) {
                        // Reloads the list with the same fixed range so the checked entry shows
                        // its new state.
                        deviceApplyList(0, 999);
                    }
                    // The server message is shown whether or not the check succeeded.
                    EasyToast.getDEFAULT().show(response1.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                EasyLog.Companion.getDEFAULT().e("getUnclassifiedStations", "onFailure", t);
            }
        });
    }

    public void qrcodeUnbinding(String imei, String qrcode) {
        RetrofitClient.INSTANCE.create(ApiServices.class).unBindQrcode(imei, qrcode).enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                if (response.code() == 200) {
                    // Flipped on any 200 reply without looking at the body, so the screen gets the
                    // same change-only notification as with dataEnable.
                    uiObservable.bindingEnable.set(!uiObservable.bindingEnable.get());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                EasyLog.Companion.getDEFAULT().e("getUnclassifiedStations", "onFailure", t);
            }
        });
    }

    public class UIChangeObservable {
        //弹窗
        public ObservableBoolean dialogShow = new ObservableBoolean(false);
        public ObservableBoolean dataEnable = new ObservableBoolean(false);
        public ObservableBoolean bindingEnable = new ObservableBoolean(false);
    }
}
