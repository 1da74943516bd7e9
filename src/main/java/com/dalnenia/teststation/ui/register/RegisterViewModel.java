/*
 * Registers a new account. The phone, password and confirmation must all be non-empty and the two
 * passwords must match before the request is sent. All three values go to the register endpoint.
 * On success the returned user is stored as JSON under the same "User" key that login uses.
 * dialogShow brackets the request, finishStatus becomes true once the user is saved, and server
 * errors appear as toasts.
 */
package com.dalnenia.teststation.ui.register;

import android.app.Application;
import android.text.TextUtils;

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

public class RegisterViewModel extends BaseViewModel {
    public ObservableBoolean dialogShow = new ObservableBoolean(false);
    public ObservableBoolean finishStatus = new ObservableBoolean(false);

    public RegisterViewModel(Application application) {
        super(application);
    }

    /**
     * The checks run in order, and the first failure shows its own toast and returns, so each tap
     * gives at most one message. Unlike login, the phone format is not checked.
     */
    public void register(String phone, String password, String passwordCfm) {
        if (TextUtils.isEmpty(phone)) {
            EasyToast.getDEFAULT().show("请输入电话号码！");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            EasyToast.getDEFAULT().show("请输入密码！");
            return;
        }
        if (TextUtils.isEmpty(passwordCfm)) {
            EasyToast.getDEFAULT().show("请再次输入密码！");
            return;
        }

        // The comparison is exact and case-sensitive. The confirmation is still sent to the server
        // after it matches.
        if (!password.equals(passwordCfm)) {
            EasyToast.getDEFAULT().show("两次输入密码不一致，请重新输入！");
            return;
        }
        dialogShow.set(true);


        RetrofitClient.INSTANCE.create(ApiServices.class).register(phone, password, passwordCfm)
                .enqueue(new Callback<BaseResponse<UserBean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<UserBean>> call, Response<BaseResponse<UserBean>> response) {

                        dialogShow.set(false);
                        BaseResponse<UserBean> baseResponse = response.body();
                        // A null body, as Retrofit returns for unsuccessful statuses, leaves
                        // finishStatus false and shows nothing.
                        if (baseResponse == null) return;
                        if (baseResponse.isOk() && baseResponse.getResult() != null) {

                            // This replaces any previously stored user. It is written before
                            // finishStatus flips, so observers reacting to finish can already read
                            // it.
                            SPUtils.getInstance().put("User", new Gson().toJson(response.body().getResult()));
                            finishStatus.set(true);
                        } else {
                            EasyToast.getDEFAULT().show(response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<UserBean>> call, Throwable t) {
                        EasyLog.Companion.getDEFAULT().e("login", "onFailure", t);
                        dialogShow.set(false);
                    }
                });
    }
}
