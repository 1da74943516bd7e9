/*
 * Validates a phone number, sends it with the password to the login endpoint asynchronously, and
 * on success saves the returned user as JSON in shared preferences and records the phone in a
 * comma-separated list of phones that have logged in. The view watches two flags. dialogShow is
 * set before the request and cleared in either callback. finishStatus turns true only after a
 * successful login has been stored. Server errors appear as a toast, and network failures are only
 * logged.
 */
package com.dalnenia.teststation.ui.privacy;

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

public class PrivacyViewModel extends BaseViewModel {
    public ObservableBoolean dialogShow = new ObservableBoolean(false);
    /**
     * This class only ever sets finishStatus to true, so it signals the first successful login of
     * this view model.
     */
    public ObservableBoolean finishStatus = new ObservableBoolean(false);

    public PrivacyViewModel(Application application) {
        super(application);
    }

    /**
     * Only the phone is validated locally, and the password goes to the server as given.
     */
    public void login(String phone, String password) {
        if (TextUtils.isEmpty(phone)) {
            EasyToast.getDEFAULT().show("请输入报告人电话号码！");
            return;
        }

        // The number must be exactly 11 digits starting with 1: "13800000000" passes, while the
        // 10-digit "1380000000" fails.
        if (!Pattern.matches("^1[0-9]{10}$", phone)) {
            EasyToast.getDEFAULT().show("请输入正确电话号码！");
            return;
        }
        dialogShow.set(true);


        RetrofitClient.INSTANCE.create(ApiServices.class).login(phone, password)
                .enqueue(new Callback<BaseResponse<UserBean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<UserBean>> call, Response<BaseResponse<UserBean>> response) {
                        dialogShow.set(false);
                        BaseResponse<UserBean> baseResponse = response.body();
                        // Retrofit leaves body() null for unsuccessful HTTP statuses, so such a
                        // response returns silently with the spinner hidden and finishStatus
                        // unchanged.
                        if (baseResponse == null) return;
                        if (baseResponse.isOk() && baseResponse.getResult() != null) {
                            UserBean bean = response.body().getResult();

                            // Comma-separated list of phone numbers that have logged in
                            String phoneList = SPUtils.getInstance().getString("phones", "");
                            // Splitting an empty string yields [""], so on the first login nothing
                            // matches and the branch below stores the bare phone.
                            String[] phones = phoneList.split(",");
                            Boolean flag = false;
                            for (int i = 0; i < phones.length; i++) {
                                if (phones[i].equals(bean.getPhone())) {
                                    flag = true;
                                }
                            }
                            // A phone already present is not appended again. With "a,b" stored and
                            // "c" logging in, the list becomes "a,b,c", while "b" leaves it
                            // unchanged.
                            if (!flag) {
                                if (phoneList.equals("")) {
                                    phoneList = bean.getPhone();
                                } else {
                                    phoneList = phoneList + "," + bean.getPhone();
                                }
                            }
                            SPUtils.getInstance().put("phones", phoneList);


                            // The user is written before finishStatus flips, so observers reacting
                            // to finish can already read it.
                            SPUtils.getInstance().put("User", new Gson().toJson(bean));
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
