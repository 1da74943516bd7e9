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

    public void advise(String conent){
        dialogShow.set(true);
        RetrofitClient.INSTANCE.create(ApiServices.class).advise(conent).enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                // A 504 leaves the dialog showing and hands the status code to netCodeObj for the
                // view to react to. Any other status hides the dialog and toasts the server
                // message.
                if(response.code()==504){
                    netCodeObj.set(response.code());
                }else{
                    dialogShow.set(false);
                    EasyToast.getDEFAULT().show(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                // A network failure only hides the dialog. No message is shown.
                dialogShow.set(false);
            }
        });
    }


}
