/*
 * Loads a device's parameter configuration and saves it back, either as one name/value pair or as
 * a batch from a JSON object. getParamConfigList, getControlPoint and ParamConfigSave share the
 * isReq flag, so one call is pending at a time and any other is dropped. They show dialogShow
 * while waiting and report through deviceNodeListResultObj, deviceNodeChange and configOk.
 * SaveAllConfigure sends only the powerLimit setting and reports by toast. backOnClickCommand
 * closes the screen.
 */
package com.dalnenia.teststation.ui.paramconfig;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.gson.Gson;
import com.haoge.easyandroid.easy.EasyLog;
import com.haoge.easyandroid.easy.EasyToast;
import com.dalnenia.teststation.R;

import java.util.HashMap;

import me.goldze.mvvmhabit.Api.ApiServices;
import me.goldze.mvvmhabit.Api.RetrofitClient;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.entity.ConfigFieldResult;
import me.goldze.mvvmhabit.http.BaseResponse;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfigViewModel extends BaseViewModel {

    /**
     * Flipped on each successful load so that every load changes the value and notifies observers.
     */
    public ObservableBoolean deviceNodeChange = new ObservableBoolean(false);
    public ObservableBoolean dialogShow = new ObservableBoolean(false);
    public ObservableBoolean configOk = new ObservableBoolean(false);

    /**
     * Keeps the previous configuration when a load fails or is rejected.
     */
    public ObservableField<ConfigFieldResult> deviceNodeListResultObj = new ObservableField<>();

    /**
     * Shared by the three guarded request methods and cleared at the start of every callback.
     */
    private boolean isReq = false;


    public ConfigViewModel(@NonNull Application application) {
        super(application);
    }

    public void getParamConfigList(String dev_sn) {
        // Any call made while a guarded request is pending is discarded.
        if (isReq) {
            return;
        }
        isReq = true;
        dialogShow.set(true);

        RetrofitClient.INSTANCE.create(ApiServices.class).getParamConfigList(dev_sn).enqueue(new Callback<BaseResponse<ConfigFieldResult>>() {
            @Override
            public void onResponse(Call<BaseResponse<ConfigFieldResult>> call, Response<BaseResponse<ConfigFieldResult>> response) {
                isReq = false;
                // Only a 200 status with an ok body and a non-null result updates the data.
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
     * Same request and handling as getParamConfigList.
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
     * 返回
     */
    public BindingCommand backOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    /**
     * configOk is cleared first and then set true on an ok reply, so observers see a change on
     * every successful save.
     */
    public void ParamConfigSave(String dev_sn, String cfName, String cfValue){
        if(isReq){
            return;
        }
        isReq = true;
        dialogShow.set(true);
        configOk.set(false);
        RetrofitClient.INSTANCE.create(ApiServices.class).ParamConfigSave(dev_sn, cfName, cfValue).enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                isReq = false;
                if(response.code() == 200){
                    // An ok status is enough here; the result string is not checked.
                    if(response.body().isOk()) {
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

    /**
     * Recognises only powerLimit, so the batch carries at most one name and one value. Example:
     * {"powerLimit":80} sends cfgName "powerLimit" and cfgValue "80", while {} sends nothing.
     */
    public void SaveAllConfigure(String dev_sn, JSONObject cfObj){
        String cfgName = "";
        String cfgValue = "";
        try{
            HashMap data = new HashMap<>();
            data.put("dev_sn", dev_sn);

            if(cfObj.has("powerLimit")) {
                cfgName += "powerLimit,";
                // getInt converts a numeric string but throws on anything else, and the catch
                // below then skips the request.
                cfgValue += cfObj.getInt("powerLimit") + ",";
            }

            EasyLog.Companion.getDEFAULT().e(cfgName+"cfgValue : "+cfgValue);
            // With no powerLimit key, both strings are empty and the method returns without a
            // request.
            if(TextUtils.isEmpty(cfgName) && TextUtils.isEmpty(cfgValue))
                return;

            // Trims the trailing comma; this is reached only after one append, so both strings
            // hold at least two characters.
            cfgName = cfgName.substring(0, cfgName.length()-1);
            cfgValue = cfgValue.substring(0, cfgValue.length()-1);

            data.put("cfgName", "" +cfgName);
            data.put("cfgValue", "" +cfgValue);

            EasyLog.Companion.getDEFAULT().e(data.toString());

            // This request neither checks nor sets isReq or dialogShow. Its outcome is shown only
            // as a toast, with the server message appended on failure; an error status shows none.
            RetrofitClient.INSTANCE.create(ApiServices.class).saveAllConfigure(data).enqueue(new Callback<BaseResponse<String>>() {
                @Override
                public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                    // Logs the request URL followed by the reply body as JSON.
                    EasyLog.Companion.getDEFAULT().e(call.request().url().url().toString() + new Gson().toJson(response.body()));
                    BaseResponse base = response.body();
                    if (base == null) return;
                    if (base.isOk()) {
                        EasyToast.getDEFAULT().show(getApplication().getString(R.string.synchronize));
                    } else {
                        EasyToast.getDEFAULT().show(getApplication().getString(R.string.synchronization_failed)+base.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                    EasyLog.Companion.getDEFAULT().e(call.request().url().url().toString());
                    // A transport failure shows a fixed prefix followed by the throwable's
                    // message.
                    EasyToast.getDEFAULT().show("同步失败"+t.getMessage());
                }
            });
        }catch (Exception e){

        }
    }
}
