/*
 * Sends a phone number and password to the login endpoint and, on success, records the user
 * locally for the login screen. login() raises dialogShow before the asynchronous call and lowers
 * it in both callbacks. A successful result adds the returned phone to a comma-separated "phones"
 * list in preferences, stores the user as JSON under "User", and then sets finishStatus. The view
 * watches these two flags to show progress and to close.
 */
package com.dalnenia.teststation.ui.login;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;

import com.google.gson.Gson;
import com.haoge.easyandroid.easy.EasyLog;
import com.haoge.easyandroid.easy.EasyToast;

import me.goldze.mvvmhabit.Api.ApiServices;
import me.goldze.mvvmhabit.Api.RetrofitClient;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.entity.UserBean;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.SPUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginViewModel extends BaseViewModel {

    /**
     * Bound to a progress dialog; true only while a login request is pending.
     */
    public ObservableBoolean dialogShow = new ObservableBoolean(false);
    /**
     * Set true once a login succeeds and the user has been stored; nothing here resets it.
     */
    public ObservableBoolean finishStatus = new ObservableBoolean(false);

    public LoginViewModel(@NonNull Application application) {
        super(application);
    }

    public void login(String phone, String password) {

        // An empty phone stops before any request is made; the password is sent as given.
        if (TextUtils.isEmpty(phone)) {
            EasyToast.getDEFAULT().show("请输入报告人电话号码！");
            return;
        }

        dialogShow.set(true);
        RetrofitClient.INSTANCE.create(ApiServices.class).login(phone, password).enqueue(new Callback<BaseResponse<UserBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<UserBean>> call, Response<BaseResponse<UserBean>> response) {
                dialogShow.set(false);
                BaseResponse<UserBean> base = response.body();
                // Retrofit leaves the body null for an error status, so such a reply ends here
                // with no message after the dialog is hidden.
                if (base == null) return;
                if (base.isOk() && base.getResult() != null) {
                    UserBean userBean = response.body().getResult();
                    String phonesStr = SPUtils.getInstance().getString("phones", "");
                    // Splitting an empty string gives one empty element, so the first login finds
                    // no match. Example: stored "a,b" with phone "b" stays "a,b", while phone "c"
                    // gives "a,b,c".
                    String[] phoneArray = phonesStr.split(",");
                    boolean isHas = false;
                    for (int i = 0; i < phoneArray.length; i++) {
                        if (phoneArray[i].equals(userBean.getPhone())) {
                            isHas = true;
                        }
                    }
                    if (!isHas) {
                        // Avoids a leading comma when nothing was stored yet.
                        if (phonesStr.equals("")) {
                            phonesStr = userBean.getPhone();
                        } else {
                            phonesStr = phonesStr + "," + userBean.getPhone();
                        }
                    }
                    SPUtils.getInstance().put("phones", phonesStr);
                    SPUtils.getInstance().put("User", new Gson().toJson(userBean));
                    finishStatus.set(true);
                } else {
                    EasyToast.getDEFAULT().show(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<UserBean>> call, Throwable t) {
                t.fillInStackTrace();
                EasyLog.Companion.getDEFAULT().e("login", "onFailure", t.getMessage());
                dialogShow.set(false);
            }
        });
    }

}
