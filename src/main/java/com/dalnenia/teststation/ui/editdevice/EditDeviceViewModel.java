/*
 * Backs a screen that edits one device's details. getEditDeviceInfo loads the device from the
 * server into observable fields. The picker methods change the is_jieruleida, irriinfo and qudao
 * choices. uploadFile validates the input, shows a loading popup, uploads a newly picked local
 * photo when needed, and then calls submit to post the edit. initData must run before the device
 * arrives, because the loaded is_jieruleida value is used as an index into the list it fills.
 * img1Value, deviceObj and popupView are shared across these steps, and submit reads all three.
 */
package com.dalnenia.teststation.ui.editdevice;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.ObservableField;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.haoge.easyandroid.easy.EasyToast;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dalnenia.teststation.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.goldze.mvvmhabit.Api.ApiServices;
import me.goldze.mvvmhabit.Api.RetrofitClient;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.base.Constants;
import me.goldze.mvvmhabit.entity.DeviceBean;
import me.goldze.mvvmhabit.entity.IrriBean;
import me.goldze.mvvmhabit.entity.QudaoBean;
import me.goldze.mvvmhabit.entity.QudaoListResult;
import me.goldze.mvvmhabit.http.BaseResponse;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditDeviceViewModel extends BaseViewModel {
    public ObservableField<DeviceBean> deviceObs = new ObservableField<>();
    public ObservableField<String> nameValue = new ObservableField<>("");
    public ObservableField<String> zhaqheight = new ObservableField<>("");
    public ObservableField<String> zhahheight = new ObservableField<>("");
    /**
     * Display label for the is_jieruleida choice. is_jieruleidavalue holds its row in
     * jieruleidaItems, and that row number is the value submit sends.
     */
    public ObservableField<String> is_jieruleida = new ObservableField<>("");
    public int is_jieruleidavalue = 0;

    public ObservableField<String> irriinfo = new ObservableField<>("");
    /**
     * Id of the chosen irriinfoItems entry; it starts at 1, the id of the first entry initData
     * builds. irriinfo_idvalue is the picker row used to preselect the picker the next time it
     * opens.
     */
    public int irriinfo_id = 1;
    public int irriinfo_idvalue = 0;

    public ObservableField<String> qudao = new ObservableField<>("");
    /**
     * Zero until a row is picked in the qudao picker. The qudao text doubles as the search string
     * that getQudaoInfos sends.
     */
    public int qudao_id = 0;
    public int qudao_idvalue = 0;

    /**
     * Holds either the server image URL set on load, a local file path set by uploadFile, or the
     * result string of a finished upload. uploadFile and submit branch on whether it contains
     * "http".
     */
    public ObservableField<String> img1Value = new ObservableField<>("");
    public int is_gaoqing;
    public int is_zichen;

    /**
     * Both start at "0", so the coordinate check in uploadFile passes before a device loads.
     * getEditDeviceInfo overwrites them, and a null coordinate from the server then fails that
     * check.
     */
    public ObservableField<String> latValue = new ObservableField<>("0");
    public ObservableField<String> lonValue = new ObservableField<>("0");
    /**
     * Created on the first showLoading call and reused afterwards. The upload callbacks dismiss it
     * without a null check, which relies on showLoading having run first.
     */
    public BasePopupView popupView;
    /**
     * The device returned by getEditDeviceInfo. submit reads its dev_sn and stored avatar, so
     * uploadFile refuses to proceed while it is null.
     */
    public ObservableField<DeviceBean> deviceObj = new ObservableField<>();
    /**
     * Untyped field that receives the HTTP status code: 504 from the two loaders, or any code from
     * the photo upload.
     */
    public ObservableField netCodeObj = new ObservableField();

    public EditDeviceViewModel(Application application) {
        super(application);
    }

    /**
     * Picker sources; showPopjieru and showPopIrriinfo map a picked row straight to these indices.
     */
    List<String> jieruleidaItems = new ArrayList<>();
    List<IrriBean> irriinfoItems = new ArrayList<>();
    List<QudaoBean> qudaoList=new ArrayList<>();

    /**
     * Rebuilds the fixed picker lists. Row 0 and row 1 of jieruleidaItems correspond to
     * is_jieruleida values 0 and 1, which getEditDeviceInfo relies on when it looks up the label.
     */
    public void initData() {
        Log.e("EditDeviceViewModel", "initData");
        jieruleidaItems = new ArrayList<>();
        jieruleidaItems.add("未接入");
        jieruleidaItems.add("已接入");

        irriinfoItems = new ArrayList<>();
        IrriBean irriBean0 = new IrriBean(1, "马扎子灌区");
        irriinfoItems.add(irriBean0);

        IrriBean irriBean1 = new IrriBean(2, "刘春家灌区");
        irriinfoItems.add(irriBean1);

    }

    /**
     * 根据渠道名称获取渠道信息
     */
    public void getQudaoInfos(Context context) {
        // Searches channels by the current qudao text, so the result set depends on what was typed
        // or last picked.
        RetrofitClient.INSTANCE.create(ApiServices.class)
                .getQudaoInfos(qudao.get())
                .enqueue(new Callback<BaseResponse<QudaoListResult>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<QudaoListResult>> call,
                                           Response<BaseResponse<QudaoListResult>> response) {
                        // A 504 is only reported through netCodeObj. The picker is not shown and
                        // qudaoList is left unchanged.
                        if (response.code() == 504) {
                            netCodeObj.set(response.code());
                            return;
                        }
                        if (response.body() == null) return;
                        if (response.body().isOk()) {
                            // The list is replaced on each search, so row indices from the picker
                            // always refer to the latest result.
                            qudaoList.clear();
                            int size = response.body().getResult().getData().size();
                            if (size > 0) {
                                qudaoList.addAll(response.body().getResult().getData());
                                OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                        // Example: picking row 2 sets qudao to that entry's name,
                                        // qudao_id to its id, and qudao_idvalue to 2. The next
                                        // search therefore filters by that name and opens with row
                                        // 2 preselected.
                                        qudao.set(qudaoList.get(options1).getName());
                                        qudao_id = qudaoList.get(options1).getId();
                                        qudao_idvalue = options1;
                                    }
                                }).build();
                                // Names are added in qudaoList order, so options1 indexes both
                                // lists alike.
                                List<String> mOptionsItems = new ArrayList<>();
                                for (int i = 0; i < qudaoList.size(); i++) {
                                    mOptionsItems.add(qudaoList.get(i).getName());
                                }
                                pvCustomOptions.setPicker(mOptionsItems);
                                // qudao_idvalue is a row from the previous search and may now
                                // point at a different entry.
                                pvCustomOptions.setSelectOptions(qudao_idvalue);
                                pvCustomOptions.show();
                            } else {
                                EasyToast.getDEFAULT().show("没有查找到相应渠道");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<QudaoListResult>> call, Throwable t) {

                    }
                });
    }


    /**
     * Fills the form from the server copy of the device identified by dev_sn. No field is touched
     * unless the body is present and OK.
     */
    public void getEditDeviceInfo(String dev_sn) {
        RetrofitClient.INSTANCE.create(ApiServices.class)
                .getEditDeviceInfo(dev_sn)
                .enqueue(new Callback<BaseResponse<DeviceBean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<DeviceBean>> call,
                                           Response<BaseResponse<DeviceBean>> response) {
                        if (response.code() == 504) {
                            netCodeObj.set(response.code());
                            return;
                        }
                        if (response.body() == null) return;
                        if (response.body().isOk()) {
                            DeviceBean deviceBean = response.body().getResult();
                            // Falls back to getName() when getDeviceName() is null or empty.
                            String finalName = TextUtils.isEmpty(deviceBean.getDeviceName()) ? deviceBean.getName() : deviceBean.getDeviceName();
                            nameValue.set(finalName);
                            zhaqheight.set(deviceBean.getZhaqheight() + "");
                            zhahheight.set(deviceBean.getZhahheight() + "");
                            is_zichen = deviceBean.is_zichen();
                            is_gaoqing = deviceBean.is_gaoqing();
                            is_jieruleidavalue = deviceBean.is_jieruleida();
                            // Uses the stored flag as a list index. If jieruleidaItems has not
                            // been filled by initData, or the value is outside 0 to 1, this lookup
                            // throws.
                            is_jieruleida.set(jieruleidaItems.get(deviceBean.is_jieruleida()));
                            // Prefixing Constants.baseUrl turns the stored avatar into a display
                            // URL. When that base contains "http", uploadFile treats the unchanged
                            // image as already on the server and skips the upload.
                            img1Value.set(Constants.baseUrl + deviceBean.getAvatar());
                            lonValue.set(deviceBean.getGps_long());
                            latValue.set(deviceBean.getGps_lat());
                            // Set last, after every display field has been filled.
                            deviceObj.set(deviceBean);
                        } else {
                            EasyToast.getDEFAULT().show(getApplication().getString(R.string.Failed_to_obtain_detailed_data) + response.body()
                                    .getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<DeviceBean>> call, Throwable t) {
                        EasyToast.getDEFAULT().show(getApplication().getString(R.string.Failed_to_obtain_detailed_data) + t.getMessage());
                    }
                });
    }

    /**
     * Validation order: at least one photo, then a device name, then both coordinates, then a loaded
     * device (submit reads it). Only after these checks pass is the loading popup shown.
     */
    public void uploadFile(List<String> paths, Activity activity) {
        // Only paths.get(0) is used from here on; it replaces img1Value before validation, so
        // img1Value changes even if a later check fails.
        if (paths == null || paths.size() == 0) {
            EasyToast.getDEFAULT().show(getApplication().getString(R.string.Please_add_photos));
            return;
        }
        img1Value.set(paths.get(0));
        if (TextUtils.isEmpty(nameValue.get())) {
            EasyToast.getDEFAULT().show(getApplication().getString(R.string.Please_enter_the_correct_device_name));
            return;
        }

        if (TextUtils.isEmpty(latValue.get()) || TextUtils.isEmpty(lonValue.get())) {
            EasyToast.getDEFAULT().show(getApplication().getString(R.string.Please_enter_the_correct_latitude_and_longitude));
            return;
        }
        if (deviceObj.get() == null) {
            EasyToast.getDEFAULT().show(getApplication().getString(R.string.Failed_to_obtain_detailed_data));
            return;
        }
        showLoading(activity);
        // A path without "http" is taken as a local file that must be uploaded first. In that case
        // submit runs from the upload callback instead of here, so only the first photo (the one
        // img1Value names) is uploaded and the edit is posted once.
        if (!img1Value.get().contains("http")) {
            for (int i = 0; i < paths.size(); i++) {
                uploadFile(paths.get(i), activity);
                if (i == 0) {
                    break;
                }
            }
        } else {
            // 提交
            submit();
        }
    }

    /**
     * Reuses one popup per view model. The loading view is therefore shown again rather than
     * stacked on each submit attempt.
     */
    public void showLoading(Activity activity) {
        if (popupView == null) {
            popupView = new XPopup.Builder(activity)
                    .asLoading()
                    .show();
        } else {
            popupView.show();
        }
    }

    /**
     * Sends the file as the multipart part "fileimg". On success, the server's result string
     * replaces img1Value, and submit then sends it as the avatar.
     */
    private void uploadFile(String filePath, Activity activity) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File file = new File(filePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("fileimg",
                file.getName(), requestFile);

        RetrofitClient.INSTANCE.create(ApiServices.class)
                .uploadFile(builder.build())
                .enqueue(new Callback<BaseResponse<String>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                        // Recorded before any check, so every upload reply, including a 200,
                        // reaches netCodeObj.
                        netCodeObj.set(response.code());
                        if (response.code() == 504 || response.body() == null) {
                            popupView.dismiss();
                            return;
                        }
                        if (response.body().isOk()) {
                            // If the result is null, submit is not called and the popup stays
                            // open.
                            img1Value.set(response.body().getResult());
                            if (img1Value.get() != null) {
                                submit();
                            }
                        } else {
                            popupView.dismiss();
                            EasyToast.getDEFAULT().show(getApplication().getString(R.string.Picture_upload_failed) + response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                        popupView.dismiss();
                        EasyToast.getDEFAULT().show(getApplication().getString(R.string.Picture_upload_failed));
                    }
                });

    }

    /**
     * Shows the two jieruleidaItems labels with the current row preselected. Example: picking row
     * 1 shows the second label and makes submit send is_jieruleida as 1.
     */
    public void showPopjieru(Context context) {
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                is_jieruleida.set(jieruleidaItems.get(options1));
                is_jieruleidavalue = options1;
            }
        }).build();
        pvCustomOptions.setPicker(jieruleidaItems);
        pvCustomOptions.setSelectOptions(is_jieruleidavalue);
        pvCustomOptions.show();
    }

    /**
     * Offers the fixed irriinfoItems. The picked entry's id, not its row, is what submit sends.
     */
    public void showPopIrriinfo(Context context) {
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                irriinfo.set(irriinfoItems.get(options1).getName());
                irriinfo_id = irriinfoItems.get(options1).getId();
                irriinfo_idvalue = options1;
            }
        }).build();
        // Built in irriinfoItems order so options1 maps back to the same entry.
        List<String> mOptionsItems = new ArrayList<>();
        for (int i = 0; i < irriinfoItems.size(); i++) {
            mOptionsItems.add(irriinfoItems.get(i).getName());
        }
        pvCustomOptions.setPicker(mOptionsItems);
        pvCustomOptions.setSelectOptions(irriinfo_idvalue);
        pvCustomOptions.show();
    }

    /**
     * Only starts the channel search; the picker appears later, from the network callback, and
     * only when results exist.
     */
    public void showPopQudao(Context context) {
        getQudaoInfos(context);
    }


    /**
     * 提交
     */
    private void submit() {
        // Called only after uploadFile has checked that deviceObj is set, so deviceObj.get() is
        // non-null here.
        HashMap<String, Object> map = new HashMap<>();
        map.put("dev_sn", deviceObj.get().getDev_sn());
        map.put("name", nameValue.get());

        // Sends the row index, which equals the stored flag value because of the list order set in
        // initData.
        map.put("is_jieruleida", is_jieruleidavalue);
        map.put("zhaqheight", zhaqheight.get());
        map.put("zhahheight", zhahheight.get());
        // The device's channel and area are not loaded, so they are sent only once picked here
        // (qudao_id is 0 and irriinfo empty until then) and the stored ones are kept otherwise.
        if (qudao_id != 0) map.put("qudao_id", qudao_id);
        if (!TextUtils.isEmpty(irriinfo.get())) map.put("irriinfo_id", irriinfo_id);

        // An "http" value means the photo was not replaced. The stored relative avatar is sent
        // instead of the display URL. Example: a stored "/a.jpg" is shown as Constants.baseUrl +
        // "/a.jpg" but is submitted as "/a.jpg".
        if (img1Value.get().contains("http")) {
            map.put("avatar", deviceObj.get().getAvatar());
        } else {
            map.put("avatar", img1Value.get());
        }
        map.put("gps_long", lonValue.get());
        map.put("gps_lat", latValue.get());
        RetrofitClient.INSTANCE
                .create(ApiServices.class)
                .editDevice((HashMap) map)
                .enqueue(new Callback<BaseResponse<String>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<String>> call,
                                           Response<BaseResponse<String>> response) {
                        // The popup is closed before the body is inspected. A null body therefore
                        // ends with the popup closed and no message shown.
                        if (popupView != null) {
                            popupView.dismiss();
                        }

                        BaseResponse<String> re = response.body();
                        if (re == null) return;
                        if (re.isOk()) {
                            EasyToast.getDEFAULT().show(getApplication().getString(R.string.Edit_succeeded));
                            // Runs BaseViewModel's finish() only after an OK reply; a failed edit
                            // keeps the form and its values.
                            finish();
                        } else {
                            EasyToast.getDEFAULT().show(getApplication().getString(R.string.Edit_failed) + re.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                        // A transport failure closes the popup the same way, and the message from
                        // t is appended to the failure text.
                        if (popupView != null) {
                            popupView.dismiss();
                        }
                        EasyToast.getDEFAULT().show(getApplication().getString(R.string.Edit_failed) + t.getMessage());
                    }
                });
    }
}
