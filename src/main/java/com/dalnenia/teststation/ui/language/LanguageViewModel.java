/*
 * Maps the system locale to a language code and sends that choice to the server, exposing a
 * gateway-timeout status through netCodeObj for an observer.
 */
package com.dalnenia.teststation.ui.language;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.haoge.easyandroid.easy.EasyToast;

import java.util.Locale;

import me.goldze.mvvmhabit.Api.ApiServices;
import me.goldze.mvvmhabit.Api.RetrofitClient;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.MultiLanguageUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LanguageViewModel extends BaseViewModel {
    public ObservableBoolean dialogShow = new ObservableBoolean(false);
    public ObservableField netCodeObj = new ObservableField();
    public LanguageViewModel(Application application) {
        super(application);
    }
    /**
     * Returns "cn" when the system locale's language is "cn" or "zh", so any Chinese locale maps
     * to "cn"; every other language, e.g. "en" or "fr", yields "UK".
     */
    public String getLocaleLanguage(){
        Locale loc = MultiLanguageUtil.getInstance().getSysLocale();
        String lang;
        if (loc.getLanguage().equals("cn") || loc.getLanguage().equals("zh")){
            lang = "cn";
        }else{
            lang = "UK";
        }
        return lang;
    }
    /**
     * Sends the language without showing the progress dialog. A successful reply shows nothing.
     */
    public void languageChange(String language){
        RetrofitClient.INSTANCE.create(ApiServices.class).languageChange(language)
                .enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                // A 504 status is published as the Integer 504, and handling stops before the body
                // is read.
                if (response.code() == 504){
                    netCodeObj.set(response.code());
                    return;
                }
                BaseResponse<String> result = response.body();
                if (result == null) return;
                // Only a parsed body that reports failure produces a toast; a missing body is
                // ignored.
                if (!result.isOk()) {
                    EasyToast.getDEFAULT().show("语言设置失败 "+response.body().getMessage());
                }
            }

            // Transport failures are swallowed: no toast, no log, and netCodeObj stays unchanged.
            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {

            }
        });
    }
}
