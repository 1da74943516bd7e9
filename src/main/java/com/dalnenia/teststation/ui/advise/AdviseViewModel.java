package com.dalnenia.teststation.ui.advise;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.haoge.easyandroid.easy.EasyToast;

import me.goldze.mvvmhabit.Api.ApiServices;
import me.goldze.mvvmhabit.Api.RetrofitClient;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdviseViewModel extends BaseViewModel {

    public AdviseViewModel(@NonNull Application application) {
        super(application);
    }

    public ObservableBoolean dialogShow = new ObservableBoolean(false);
    public ObservableField netCodeObj = new ObservableField<>();
    // True once the server has taken the advice; only then does the screen turn its save button off.
    public boolean sent;

    public void advise(String content){
        dialogShow.set(true);
        RetrofitClient.INSTANCE.create(ApiServices.class).advise(content).enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                // A 504 hides the dialog and hands the status code to netCodeObj. Any other status
                // hides the dialog and toasts the server message, if there is one.
                if(response.code()==504){
                    netCodeObj.set(response.code());
                    dialogShow.set(false);
                }else{
                    sent = response.body() != null && response.body().isOk();
                    dialogShow.set(false);
                    if (response.body() == null) return;
                    EasyToast.getDEFAULT().show(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                dialogShow.set(false);
                EasyToast.getDEFAULT().show("提交失败 " + t.getMessage());
            }
        });
    }


}
