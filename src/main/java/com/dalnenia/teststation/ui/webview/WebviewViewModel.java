/*
 * Fetches device details for a code asynchronously and publishes them through deviceObj. It
 * signals the view through the flags in uiChange: dialogShow is true while the request runs, and
 * dataChange turns true once data has arrived. Error responses toast the server message, while
 * null bodies and network failures only hide the dialog. A static Glide helper loads
 * server-relative image paths, and compute formats a millisecond timestamp.
 */
package com.dalnenia.teststation.ui.webview;

import android.app.Application;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.haoge.easyandroid.easy.EasyToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.goldze.mvvmhabit.Api.ApiServices;
import me.goldze.mvvmhabit.Api.RetrofitClient;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.base.Constants;
import me.goldze.mvvmhabit.entity.DeviceBean;
import me.goldze.mvvmhabit.http.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebviewViewModel extends BaseViewModel {
    public ObservableField<DeviceBean> deviceObj = new ObservableField<>();
    //封装一个界面发生改变的观察者
    UIChangeObservable uiChange = new UIChangeObservable();

    public class UIChangeObservable {
        public ObservableBoolean dataChange = new ObservableBoolean(false);
        public ObservableBoolean dialogShow = new ObservableBoolean(false);
    }

    public WebviewViewModel(Application application) {
        super(application);
    }

    public void getDeviceInfo(String code) {
        // Set true before enqueueing and reset in both callbacks.
        uiChange.dialogShow.set(true);
        ApiServices apiServices = RetrofitClient.INSTANCE.create(ApiServices.class);
        Call<BaseResponse<DeviceBean>> call = apiServices.getDeviceInfo(code);
        call.enqueue(new Callback<BaseResponse<DeviceBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<DeviceBean>> call, Response<BaseResponse<DeviceBean>> response) {
                uiChange.dialogShow.set(false);
                if (response.body() == null) return;
                // isOk false means the server answered but reported an error; the prefixed message
                // is toasted and deviceObj keeps its previous value.
                if (!response.body().isOk()) {
                    //网络请求系列异常
                    EasyToast.getDEFAULT().show("详情数据获取失败 " + response.body().getMessage());
                    return;
                }
                // getResult is not checked here, so a null result is stored as-is while dataChange
                // still turns true.
                DeviceBean deviceBean = response.body().getResult();
                deviceObj.set(deviceBean);
                // Set after deviceObj, so an observer reacting to dataChange already sees the new
                // device.
                uiChange.dataChange.set(true);
            }

            @Override
            public void onFailure(Call<BaseResponse<DeviceBean>> call, Throwable t) {
                uiChange.dialogShow.set(false);
            }
        });
    }

    public static void setImageUri(ImageView imageview, String src, int def) {
        if (!TextUtils.isEmpty(src)) {
            // The leading character of src is dropped before it is appended to Constants.baseUrl,
            // and def serves as both placeholder and error image. An empty or null src skips
            // loading.
            Glide.with(imageview.getContext()).load(Constants.baseUrl + src.substring(1)).apply(new RequestOptions().placeholder(def).error(def)).into(imageview);
        }
    }

    public void compute(long timestamp) {
        // Zero is treated as no timestamp and skipped.
        if (timestamp == 0) {
            return;
        }
        // Uses the device's default time zone, so 60000 ms gives "1970-01-01 00:01" in UTC and a
        // shifted time elsewhere.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String date=dateFormat.format(new Date(timestamp));
    }
}
