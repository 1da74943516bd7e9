/*
 * Loads the control points for a device over Retrofit and publishes them through data-binding
 * observables. getControlPoint raises dialogShow and enqueues the request, and the callback lowers
 * the flag and stores the list in pointResultObj.
 */
package com.dalnenia.teststation.ui.control;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.haoge.easyandroid.easy.EasyLog;

import java.util.List;

import me.goldze.mvvmhabit.Api.ApiServices;
import me.goldze.mvvmhabit.Api.RetrofitClient;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.entity.ControlPoint;
import me.goldze.mvvmhabit.http.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ControlViewModel extends BaseViewModel {

    public ObservableBoolean dialogShow = new ObservableBoolean(false);
    public ObservableBoolean unfiled = new ObservableBoolean(false);
    /**
     * Keeps its last list when a later request fails or returns a non-ok body, because only a
     * successful, non-null result replaces it.
     */
    public ObservableField<List<ControlPoint>> pointResultObj = new ObservableField<>();

    public ControlViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Asynchronous: it returns as soon as the call is enqueued, and dialogShow stays true until
     * one of the two callbacks runs.
     */
    public void getControlPoint(String dev_sn){
        dialogShow.set(true);
        RetrofitClient.INSTANCE.create(ApiServices.class)
                .getControlPoint(dev_sn).enqueue(new Callback<BaseResponse<List<ControlPoint>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<ControlPoint>>> call, Response<BaseResponse<List<ControlPoint>>> response) {
                dialogShow.set(false);
                // Only HTTP 200 is handled here; any other status hides the dialog and leaves
                // pointResultObj unchanged.
                if(response.code() == 200){
                    BaseResponse<List<ControlPoint>> body = response.body();
                    if(body.isOk() && body.getResult() != null){
                        pointResultObj.set(body.getResult());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<ControlPoint>>> call, Throwable t) {
                // The dialog flag is cleared on a network failure too, so the dialog does not stay
                // on screen after the error is logged.
                EasyLog.Companion.getDEFAULT().e("getControlPoint", "onFailure", t);
                dialogShow.set(false);
            }
        });
    }
}
