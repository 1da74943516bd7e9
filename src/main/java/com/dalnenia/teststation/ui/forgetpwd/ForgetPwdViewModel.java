/*
 * Validates a phone number and a new password entered twice, then sends all three to the
 * password-reset endpoint and reports the outcome through two observable flags. dialogShow is
 * raised before the request and lowered in both callbacks, so a bound progress dialog covers just
 * the network call. finishStatus turns true only when the server reports success.
 */
package com.dalnenia.teststation.ui.forgetpwd;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;

import com.haoge.easyandroid.easy.EasyLog;
import com.haoge.easyandroid.easy.EasyToast;

import me.goldze.mvvmhabit.Api.ApiServices;
import me.goldze.mvvmhabit.Api.RetrofitClient;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.entity.UserBean;
import me.goldze.mvvmhabit.http.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPwdViewModel extends BaseViewModel {
    public ObservableBoolean dialogShow = new ObservableBoolean(false);
    public ObservableBoolean finishStatus = new ObservableBoolean(false);
    public ForgetPwdViewModel(Application application) {
        super(application);
    }


    /**
     * 找回密码
     * @param phone
     */
    public void forgetpwd(String phone,String password, String passwordCfm) {
        //账号是否为空
        if (TextUtils.isEmpty(phone)) {
            EasyToast.getDEFAULT().show("请输入电话号码！");
            return;
        }
        //密码是否为空
        if (TextUtils.isEmpty(password)){
            EasyToast.getDEFAULT().show("请输入密码！");
            return;
        }
        if (TextUtils.isEmpty(passwordCfm)){
            EasyToast.getDEFAULT().show("请再次输入密码！");
            return;
        }
        if (!password.equals(passwordCfm)){
            EasyToast.getDEFAULT().show("两次输入密码不一致，请重新输入！");
            return;
        }

        dialogShow.set(true);
        RetrofitClient.INSTANCE.create(ApiServices.class).forgetPwd(phone, password,passwordCfm)
        .enqueue(new Callback<BaseResponse<UserBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<UserBean>> call, Response<BaseResponse<UserBean>> response) {
                dialogShow.set(false);
                // A reply with no parsed body ends silently; the dialog has already been hidden on
                // the line above.
                if (response.body() == null) return;
                if (response.body().isOk()){
                    EasyToast.getDEFAULT().show("修改成功！");
                    finishStatus.set(true);
                }else {
                    EasyToast.getDEFAULT().show(response.body().getMessage());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse<UserBean>> call, Throwable t) {
                EasyLog.Companion.getDEFAULT().e("login","onFailure",t);
                dialogShow.set(false);
            }
        });

    }
}
