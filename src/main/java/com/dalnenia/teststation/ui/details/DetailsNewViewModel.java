/*
 * Fetches a device's detail record and exposes it to data binding, and supplies a binding adapter
 * that loads images. getDeviceInfoTwo sets uiChange.dialogShow and enqueues a Retrofit call. The
 * callback clears the flag and then routes by status: 504 goes to netCodeObj, 500 to a toast, and
 * a successful ok body to deviceObj plus uiChange.dataChange.
 */
package com.dalnenia.teststation.ui.details;

import android.app.Application;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.haoge.easyandroid.easy.EasyLog;
import com.haoge.easyandroid.easy.EasyToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.goldze.mvvmhabit.Api.ApiServices;
import me.goldze.mvvmhabit.Api.RetrofitClient;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.base.Constants;
import me.goldze.mvvmhabit.entity.SolarBean;
import me.goldze.mvvmhabit.http.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailsNewViewModel extends BaseViewModel {

    /**
     * This raw-typed field only ever receives the HTTP status 504 from getDeviceInfoTwo, so
     * observers can react to a gateway timeout.
     */
    public ObservableField netCodeObj = new ObservableField<Integer>();
    public ObservableField<SolarBean> deviceObj = new ObservableField<>();

    /**
     * Package-private holder for the dialog and data-ready flags, kept separate from the public
     * fields above.
     */
    UIChangeObservable uiChange = new UIChangeObservable();
    public class UIChangeObservable {
        public ObservableBoolean dataChange = new ObservableBoolean(false);
        public ObservableBoolean dialogShow = new ObservableBoolean(false);
    }

    public DetailsNewViewModel(@NonNull Application application) {
        super(application);
    }

    public void getDeviceInfoTwo(String devSn){
        uiChange.dialogShow.set(true);
        RetrofitClient.INSTANCE.create(ApiServices.class)
                .getDeviceInfoTwo(devSn).enqueue(new Callback<BaseResponse<SolarBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<SolarBean>> call, Response<BaseResponse<SolarBean>> response) {
                uiChange.dialogShow.set(false);
                // Statuses are checked in this order: 504, then 500, then any 2xx. Other statuses,
                // such as 404, only hide the dialog.
                if (response.code() == 504) {
                    netCodeObj.set(response.code());
                } else if (response.code() == 500) {
                    EasyToast.getDEFAULT().show("服务器内部错误");
                } else if (response.isSuccessful()) {
                    //请求成功
                    if (response.body().isOk()) {
                        // Logs the request URL followed by the whole response body serialized to
                        // JSON with Gson.
                        EasyLog.Companion.getDEFAULT().e(call.request().url().url().toString() + new Gson().toJson(response.body()));
                        SolarBean deviceBean = response.body().getResult();
                        deviceObj.set(deviceBean);
                        uiChange.dataChange.set(true);
                    } else {
                        // A 2xx reply whose body is not ok leaves deviceObj as it was and shows
                        // the server's message after the fixed prefix.
                        EasyToast.getDEFAULT().show("详情数据获取失败 " + response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<SolarBean>> call, Throwable t) {
                // Only the dialog flag is reset on failure; deviceObj and netCodeObj keep their
                // previous values.
                uiChange.dialogShow.set(false);
            }
        });
    }

    /**
     * Bound from layouts through the img_url and placeholderId attributes. The same placeholder
     * resource is shown while loading and when loading fails.
     */
    @BindingAdapter({"img_url", "placeholderId"})
    public static void setImageUri(ImageView imageView, String url, int placeholderRes) {
        // A null or empty URL returns before Glide is called, leaving whatever the view already
        // shows.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        //使用Glide框架加载图片
        Glide.with(imageView.getContext()).load(Constants.baseUrl + url.substring(1)).apply(new RequestOptions().placeholder(placeholderRes)
                .error(placeholderRes)).into(imageView);
    }

    public void compute(long apply){
        if(apply == 0){
            return;
        }

        Date dataTime = new Date(apply);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String applyType = format.format(dataTime);
    }
}
