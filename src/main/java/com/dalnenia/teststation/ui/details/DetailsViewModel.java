/*
 * Loads a single device record and a group's details for detail screens, and offers an image
 * binding adapter. getDeviceInfo and getGroupDetails each raise uiChange.dialogShow, enqueue a
 * Retrofit call, and clear the flag in whichever callback runs. Results land in deviceObj and
 * groupObj, a 504 on the device call goes to netCodeObj, and a non-ok body becomes a toast with
 * the server message.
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
import com.haoge.easyandroid.easy.EasyToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.goldze.mvvmhabit.Api.ApiServices;
import me.goldze.mvvmhabit.Api.RetrofitClient;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.base.Constants;
import me.goldze.mvvmhabit.entity.DeviceBean;
import me.goldze.mvvmhabit.entity.GroupDetailsBean;
import me.goldze.mvvmhabit.http.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailsViewModel extends BaseViewModel {

    /**
     * Receives only the status 504, and only from getDeviceInfo; getGroupDetails never writes it.
     */
    public ObservableField netCodeObj = new ObservableField<Integer>();
    public ObservableField<DeviceBean> deviceObj = new ObservableField<>();
    public ObservableField<GroupDetailsBean> groupObj = new ObservableField<>();

    /**
     * Shared by both requests: each callback sets dialogShow to false when it runs, regardless of
     * whether the other call is still pending.
     */
    UIChangeObservable uiChange = new UIChangeObservable();
    public class UIChangeObservable {
        public ObservableBoolean dataChange = new ObservableBoolean(false);
        public ObservableBoolean dialogShow = new ObservableBoolean(false);
    }

    public DetailsViewModel(@NonNull Application application) {
        super(application);
    }

    public void getDeviceInfo(String devSn){
        uiChange.dialogShow.set(true);
        RetrofitClient.INSTANCE.create(ApiServices.class)
                .getDeviceInfo(devSn).enqueue(new Callback<BaseResponse<DeviceBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<DeviceBean>> call, Response<BaseResponse<DeviceBean>> response) {
                uiChange.dialogShow.set(false);
                // 504 is tested before the body, so a gateway timeout is recorded in netCodeObj.
                // Every other status is routed purely by the content of the body.
                if(response.code() == 504){
                    netCodeObj.set(response.code());
                }else if(response.body() == null){
                    // error responses carry no body
                    return;
                }else if(response.body().isOk()){
                    DeviceBean deviceBean = response.body().getResult();
                    deviceObj.set(deviceBean);
                    // Raised only after deviceObj is filled from an ok body; a non-ok or missing
                    // body leaves it as it was.
                    uiChange.dataChange.set(true);
                }else {
                    EasyToast.getDEFAULT().show("详情数据获取失败 " + response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<DeviceBean>> call, Throwable t) {
                // Only the dialog is hidden on a network failure; deviceObj, groupObj and
                // netCodeObj keep their values.
                uiChange.dialogShow.set(false);
            }
        });
    }

    public void getGroupDetails(String id){
        uiChange.dialogShow.set(true);
        RetrofitClient.INSTANCE.create(ApiServices.class)
                .getGroupDetails(id).enqueue(new Callback<BaseResponse<GroupDetailsBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<GroupDetailsBean>> call, Response<BaseResponse<GroupDetailsBean>> response) {
                uiChange.dialogShow.set(false);
                // Unlike getDeviceInfo there is no 504 case here. Any response without a body, a
                // timeout included, just hides the dialog.
                if (response.body() == null) {
                    return;
                } else if (response.body().isOk()) {
                    // The result is stored as is, so groupObj can become null if an ok body
                    // carries none. No data-ready flag is raised for groups.
                    groupObj.set(response.body().getResult());
                } else {
                    EasyToast.getDEFAULT().show("详情数据获取失败 " + response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<GroupDetailsBean>> call, Throwable t) {
                uiChange.dialogShow.set(false);
            }
        });
    }

    /**
     * A null or empty URL leaves the view unchanged. Otherwise the first character is dropped and
     * the rest appended to Constants.baseUrl, so "/a/b.jpg" loads baseUrl + "a/b.jpg", with
     * placeholderRes shown while loading and on error.
     */
    @BindingAdapter({"img_url", "placeholderId"})
    public static void setImageUri(ImageView imageView, String url, int placeholderRes) {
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
