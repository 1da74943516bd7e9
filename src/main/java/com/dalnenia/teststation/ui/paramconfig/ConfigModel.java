/*
 * Loads and saves a device's parameter configuration through the API and exposes the results as
 * observable fields for the view. All three request methods share the private isReq flag, so only
 * one can be pending at a time. A call made while another is pending is dropped, not queued. Each
 * method raises dialogShow when it starts and lowers it in both callbacks. A loaded configuration
 * lands in deviceNodeListResultObj and flips deviceNodeChange; a successful save sets configOk.
 */
package com.dalnenia.teststation.ui.paramconfig;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.haoge.easyandroid.easy.EasyLog;

import me.goldze.mvvmhabit.Api.ApiServices;
import me.goldze.mvvmhabit.Api.RetrofitClient;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.entity.ConfigFieldResult;
import me.goldze.mvvmhabit.http.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfigModel extends BaseViewModel {

    /**
     * Flipped rather than set on each load, because an ObservableBoolean notifies only when its
     * value changes; every successful load therefore reaches observers.
     */
    public ObservableBoolean deviceNodeChange = new ObservableBoolean(false);
    public ObservableBoolean dialogShow = new ObservableBoolean(false);
    public ObservableBoolean configOk = new ObservableBoolean(false);

    /**
     * Holds the last configuration that loaded successfully; a failed or rejected load keeps the
     * previous one.
     */
    public ObservableField<ConfigFieldResult> deviceNodeListResultObj = new ObservableField<>();

    /**
     * Shared guard for all request methods; each callback clears it first so that the next call
     * can start.
     */
    private boolean isReq = false;

    public ConfigModel(@NonNull Application application) {
        super(application);
    }

    public void getParamConfigList(String dev_sn) {
        // Silently ignores this call while any request from this model is pending.
        if (isReq) {
            return;
        }
        isReq = true;
        dialogShow.set(true);

        RetrofitClient.INSTANCE.create(ApiServices.class).getParamConfigList(dev_sn).enqueue(new Callback<BaseResponse<ConfigFieldResult>>() {
            @Override
            public void onResponse(Call<BaseResponse<ConfigFieldResult>> call, Response<BaseResponse<ConfigFieldResult>> response) {
                isReq = false;
                // Any status other than 200 leaves the data untouched and only hides the dialog.
                if (response.code() == 200) {
                    BaseResponse<ConfigFieldResult> base = response.body();
                    // Data is published only when the server reports ok and includes a result.
                    if (base.isOk() && base.getResult() != null) {
                        deviceNodeListResultObj.set(base.getResult());
                        deviceNodeChange.set(!deviceNodeChange.get());
                    }
                }
                dialogShow.set(false);
            }

            @Override
            public void onFailure(Call<BaseResponse<ConfigFieldResult>> call, Throwable t) {
                isReq = false;
                EasyLog.Companion.getDEFAULT().e("getStationList", "onFailure", t);
                dialogShow.set(false);
            }
        });
    }

    /**
     * Uses the same endpoint and the same handling as getParamConfigList, so it updates the same
     * fields and takes the same guard.
     */
    public void getControlPoint(String dev_sn){
        if(isReq){
            return;
        }
        isReq = true;
        dialogShow.set(true);
        RetrofitClient.INSTANCE.create(ApiServices.class).getParamConfigList(dev_sn).enqueue(new Callback<BaseResponse<ConfigFieldResult>>() {
            @Override
            public void onResponse(Call<BaseResponse<ConfigFieldResult>> call, Response<BaseResponse<ConfigFieldResult>> response) {
                isReq = false;
                if (response.code() == 200) {
                    BaseResponse<ConfigFieldResult> base = response.body();
                    if (base.isOk() && base.getResult() != null) {
                        deviceNodeListResultObj.set(base.getResult());
                        deviceNodeChange.set(!deviceNodeChange.get());
                    }
                }
                dialogShow.set(false);
            }

            @Override
            public void onFailure(Call<BaseResponse<ConfigFieldResult>> call, Throwable t) {
                isReq = false;
                EasyLog.Companion.getDEFAULT().e("getStationList", "onFailure", t);
                dialogShow.set(false);
            }
        });
    }

    /**
     * Saves one name/value pair for the device. configOk is only ever set to true here, so once a
     * save succeeds it stays true for later saves.
     */
    public void ParamConfigSave(String dev_sn, String cfName, String cfValue){
        if(isReq){
            return;
        }
        isReq = true;
        dialogShow.set(true);

        RetrofitClient.INSTANCE.create(ApiServices.class).ParamConfigSave(dev_sn, cfName, cfValue).enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                isReq = false;
                if(response.code() == 200){
                    BaseResponse<String> base = response.body();
                    // Success requires both an ok status and a non-null result string.
                    if(base.isOk() && base.getResult() != null){
                        configOk.set(true);
                    }
                }
                dialogShow.set(false);
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                isReq = false;
                EasyLog.Companion.getDEFAULT().e("getStationList", "onFailure", t);
                dialogShow.set(false);
            }
        });
    }
}
