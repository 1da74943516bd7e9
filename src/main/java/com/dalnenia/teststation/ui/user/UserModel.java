/*
 * Backs the user screen. The constructor restores the logged-in user from the JSON saved under
 * "User" in shared preferences. logout sends an asynchronous request and toasts the server's
 * message, and the bound login command clears the saved user and opens the login screen. A static
 * helper loads server-relative image paths through Glide.
 */
package com.dalnenia.teststation.ui.user;

import android.app.Application;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.haoge.easyandroid.easy.EasyToast;
import com.dalnenia.teststation.ui.login.LoginActivity;

import me.goldze.mvvmhabit.Api.ApiServices;
import me.goldze.mvvmhabit.Api.RetrofitClient;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.base.Constants;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.entity.UserBean;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.SPUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserModel extends BaseViewModel {
    /**
     * Stays null when nothing is saved under "User", so bound views must cope with an absent user.
     */
    public ObservableField<UserBean> userObs = new ObservableField<UserBean>();
    public ObservableBoolean dialogShow = new ObservableBoolean(false);

    public UserModel(Application application) {
        super(application);
        String userStr = SPUtils.getInstance().getString("User", "");
        if (!TextUtils.isEmpty(userStr)) {
            UserBean userBean = new Gson().fromJson(userStr, UserBean.class);
            userObs.set(userBean);
        }
    }

    public void logout() {
        // Brackets the request: set true here and false in both callbacks.
        dialogShow.set(true);
        ApiServices apiServices = RetrofitClient.INSTANCE.create(ApiServices.class);
        Call<BaseResponse<String>> call = apiServices.logout();
        call.enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                dialogShow.set(false);
                // A null body ends silently, and otherwise the server's message is toasted whether
                // or not isOk holds.
                if (response.body() == null) return;
                EasyToast.getDEFAULT().show(response.body().getMessage());
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                // Failures only close the dialog, with no message.
                dialogShow.set(false);
            }
        });
    }

    /**
     * Removes the saved user before leaving, so a later UserModel constructor finds no "User"
     * entry and userObs stays empty. This command does not call logout.
     */
    public BindingCommand loginOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            SPUtils.getInstance().remove("User");
            startActivity(LoginActivity.class);
            finish();
        }
    });

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public static void setImageUri(ImageView imageview, String src, int def) {
        if (!TextUtils.isEmpty(src)) {
            // substring(1) drops the first character of src, so "/img/a.png" loads
            // Constants.baseUrl + "img/a.png". def is shown while loading and on error, and an
            // empty or null src leaves the view untouched.
            Glide.with(imageview.getContext()).load(Constants.baseUrl + src.substring(1)).apply(new RequestOptions().placeholder(def).error(def)).into(imageview);
        }
    }
}
