/*
 * Checks the entered phone number, sends an asynchronous login request, and on success saves the
 * phone into a comma-separated list and the user as JSON in shared preferences. The view watches
 * dialogShow to show a progress dialog while the request runs, and finishStatus to learn that
 * login completed. Validation failures show a toast and return before any request is made, so
 * dialogShow only turns true once a call is actually enqueued.
 */
package com.dalnenia.teststation.ui.splash;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;

import com.google.gson.Gson;
import com.haoge.easyandroid.easy.EasyLog;
import com.haoge.easyandroid.easy.EasyToast;

import java.util.regex.Pattern;

import me.goldze.mvvmhabit.Api.ApiServices;
import me.goldze.mvvmhabit.Api.RetrofitClient;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.entity.UserBean;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.SPUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashViewModel extends BaseViewModel {

    /**
     * Set true when the request is enqueued and false in both callbacks, so the dialog closes on
     * success, server error or network failure.
     */
    public ObservableBoolean dialogShow = new ObservableBoolean(false);
    /**
     * Only ever set to true, after the user has been saved, and never reset here, so one
     * successful login leaves it true for this view model's life.
     */
    public ObservableBoolean finishStatus = new ObservableBoolean(false);

    public SplashViewModel(Application application) {
        super(application);
    }

    public void login(String phone, String password) {
        if (TextUtils.isEmpty(phone)) {
            EasyToast.getDEFAULT().show("请输入报告人电话号码！");
            return;
        }
        // Exactly 11 digits starting with 1: "12345678901" matches, while "1234567890" (10 digits)
        // and "22345678901" do not.
        String phone_check = "^1[0-9]{10}$";
        if (!Pattern.matches(phone_check, phone)) {
            EasyToast.getDEFAULT().show("请输入正确电话号码！");
            return;
        }
        dialogShow.set(true);
        ApiServices apiServices = RetrofitClient.INSTANCE.create(ApiServices.class);
        Call<BaseResponse<UserBean>> call = apiServices.login(phone, password);
        // enqueue runs the call in the background and reports through the callback, so login
        // returns right after this line.
        call.enqueue(new Callback<BaseResponse<UserBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<UserBean>> call, Response<BaseResponse<UserBean>> response) {
                dialogShow.set(false);
                BaseResponse<UserBean> userBeanBaseResponse = response.body();
                // Retrofit leaves the body null, for example on a non-2xx status, and this path
                // ends with the dialog hidden and no toast.
                if (userBeanBaseResponse == null) return;
                if (userBeanBaseResponse.isOk() && userBeanBaseResponse.getResult() != null) {
                    UserBean userBean = response.body().getResult();
                    String phones = SPUtils.getInstance().getString("phones", "");
                    boolean phoneIsExistence = false;
                    // Splitting an empty stored string yields one empty element, so no match is
                    // found and the empty branch below stores the phone without a leading comma.
                    String[] phoneArray = phones.split(",");
                    for (int i = 0; i < phoneArray.length; i++) {
                        if (phoneArray[i].equals(userBean.getPhone())) {
                            phoneIsExistence = true;
                        }
                    }
                    // Appends only unseen numbers: stored "a,b" plus new phone "c" becomes
                    // "a,b,c", while logging in again as "b" leaves it unchanged.
                    if (!phoneIsExistence) {
                        if (phones.equals("")) {
                            phones = userBean.getPhone();
                        } else {
                            phones += "," + userBean.getPhone();
                        }
                    }
                    SPUtils.getInstance().put("phones", phones);
                    // Saved under "User" as JSON, the same key UserModel reads back with Gson.
                    SPUtils.getInstance().put("User", new Gson().toJson(userBean));
                    finishStatus.set(true);
                } else {
                    //网络请求系列异常
                    EasyToast.getDEFAULT().show(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<UserBean>> call, Throwable t) {
                // Network or parsing failures are only logged, so the user sees the dialog close
                // but no message.
                EasyLog.Companion.getDEFAULT().e("login", "onFailure", t);
                dialogShow.set(false);
            }
        });
    }
}
