/*
 * Loads a page of QR-code records and unbinds a QR code from a device, each through an
 * asynchronous call. Results reach the view through mList and the three flags in uiObservable.
 * dialogShow brackets each request. dataEnable and bindingEnable are toggled rather than set to
 * true, so each completed call changes their value and fires a notification. Only HTTP 200
 * responses update state, and failures are logged.
 */
package com.dalnenia.teststation.ui.qrcoderecord;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.haoge.easyandroid.easy.EasyLog;

import java.util.List;

import me.goldze.mvvmhabit.Api.ApiServices;
import me.goldze.mvvmhabit.Api.RetrofitClient;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.entity.QrcodeBean;
import me.goldze.mvvmhabit.entity.QrcodeListResult;
import me.goldze.mvvmhabit.http.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QrcodeRecordViewModel extends BaseViewModel {

    /**
     * Groups the flags the view observes. dataEnable signals a finished list load, and
     * bindingEnable signals a finished unbind.
     */
    public class UIChangeObservable {
        //加载框
        public ObservableBoolean dialogShow = new ObservableBoolean(false);
        public ObservableBoolean dataEnable = new ObservableBoolean(false);
        public ObservableBoolean bindingEnable = new ObservableBoolean(false);
    }

    /**
     * Package-private, so only code in this package can reach these flags.
     */
    UIChangeObservable uiObservable = new UIChangeObservable();
    public ObservableField<List<QrcodeBean>> mList = new ObservableField<>();

    public QrcodeRecordViewModel(Application application) {
        super(application);
    }

    /**
     * page and count are passed to the server unchanged, with no local range check.
     */
    public void getQrcodeList(int page, int count) {
        uiObservable.dialogShow.set(true);

        RetrofitClient.INSTANCE.create(ApiServices.class).getQrcodeList(page, count)
                .enqueue(new Callback<BaseResponse<QrcodeListResult>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<QrcodeListResult>> call, Response<BaseResponse<QrcodeListResult>> response) {
                        uiObservable.dialogShow.set(false);
                        // Any other status only hides the spinner and leaves mList and the flags
                        // untouched.
                        if (response.code() == 200) {
                            BaseResponse<QrcodeListResult> baseResponse = response.body();

                            if (baseResponse.isOk()) {
                                // A missing result or an empty data list is stored as null rather
                                // than an empty list, so observers must handle null.
                                if (baseResponse.getResult() != null && baseResponse.getResult().getData().size() > 0) {
                                    mList.set(baseResponse.getResult().getData());
                                } else {
                                    mList.set(null);
                                }

                                // Flipping the flag, for example false→true on one load and
                                // true→false on the next, guarantees a change notification on
                                // every successful load, even when the list content is identical.
                                uiObservable.dataEnable.set(!uiObservable.dataEnable.get());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<QrcodeListResult>> call, Throwable t) {
                        EasyLog.Companion.getDEFAULT().e("getUnclassifiedStations", "onFailure", t);
                        uiObservable.dialogShow.set(false);
                    }
                });
    }

    public void qrcodeUnbinding(String imei, String qrcode) {
        uiObservable.dialogShow.set(true);

        RetrofitClient.INSTANCE.create(ApiServices.class).unBindQrcode(imei, qrcode)
                .enqueue(new Callback<BaseResponse<String>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                        uiObservable.dialogShow.set(false);
                        if (response.code() == 200) {
                            // Only the HTTP status is checked and the body is not read, so any 200
                            // response toggles bindingEnable.
                            uiObservable.bindingEnable.set(!uiObservable.bindingEnable.get());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                        EasyLog.Companion.getDEFAULT().e("getUnclassifiedStations", "onFailure", t);
                        uiObservable.dialogShow.set(false);
                    }
                });
    }
}
