/*
 * A dialog for entering a device code and sending it to the server for binding, with a second
 * "apply" mode that a particular server reply switches on. onCreate sets the style, records the
 * screen width and subscribes to String events on the default RxBus, which overwrite the code
 * field. onResume then sizes the window from that width. The confirm button picks its action by
 * its current label. A 201 reply to bindDevice stores an id in owner_id, shows the remark row and
 * relabels the button, so the next tap calls applyBindDevice instead. A successful reply to either
 * request posts a String on RxBus and closes the dialog, and onDestroy drops the subscription.
 */
package com.timmy.tdialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.google.gson.Gson
import com.haoge.easyandroid.easy.EasyLog
import com.haoge.easyandroid.easy.EasyToast

import io.reactivex.disposables.Disposable

import me.goldze.mvvmhabit.Api.ApiServices
import me.goldze.mvvmhabit.Api.RetrofitClient
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.bus.RxSubscriptions
import me.goldze.mvvmhabit.entity.DeviceOwnerBean
import me.goldze.mvvmhabit.http.BaseResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeviceDialog : DialogFragment() {
    var etContent: EditText? = null
    var llRemark: LinearLayout? = null
    var etRemark: EditText? = null
    var tvTip: TextView? = null
    var tvConfirm: TextView? = null
    /**
     * Filled in onCreate, which runs before onResume reads it to size the window.
     */
    private var mWidthPixels = 0
    private var mHeightPixels = 0
    private var mSubscription: Disposable? = null
    /**
     * Stays 0 until a 201 bind reply supplies appliedman_id; the apply request sends whatever
     * value it holds.
     */
    private var owner_id: Int = 0
    companion object {
        val TAG = DeviceDialog::class.java.name

        /**
         * Returns an instance with no arguments, but onCreateView calls requireArguments, which
         * throws if none are set, so the caller must supply a Bundle before showing it.
         */
        fun getInstance(): DeviceDialog {
            return DeviceDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if it is called before the dialog is built, which is why it
        // sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.NoticeDialogStyle)
        // Paired with removeRxBus in onDestroy, so the subscription lasts as long as the fragment.
        registerRxBus()
        val windowManager:WindowManager = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics:DisplayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        mHeightPixels = displayMetrics.heightPixels
        mWidthPixels = displayMetrics.widthPixels

    }

    override fun onResume() {
        super.onResume()
        val window: Window? = dialog?.window
        // The dialog window exists by this point. Width is 80% of the screen: 1080 px gives 864
        // px, and the height wraps the content.
        window?.setLayout((mWidthPixels * 0.8).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_edit_tip, container, true)
        etContent = view.findViewById(R.id.et_content)
        val bundle = requireArguments()
        if (bundle != null) {
            // An optional "result" string prefills the code field; a missing or empty value leaves
            // the field blank.
            val content = bundle.getString("result")
            if (!TextUtils.isEmpty(content)) {
                etContent?.setText(content)
            }
        }
        etRemark = view.findViewById(R.id.et_remark)
        llRemark = view.findViewById(R.id.ll_remark)
        tvTip = view.findViewById(R.id.tv_tip)
        val clearAuthCode = view.findViewById<ImageView>(R.id.clearAuthCode)
        clearAuthCode.setOnClickListener(object:View.OnClickListener{
            override fun onClick(view: View) {
                etContent?.setText("")
            }
        })
        tvConfirm = view.findViewById(R.id.tv_confirm)
        tvConfirm?.setOnClickListener(object:View.OnClickListener{
            override fun onClick(view: View?) {
                // The label decides the action, and each branch accepts either language's wording.
                // Any other label makes the tap do nothing.
                val text = tvConfirm?.text.toString()
                // Strips leading and trailing characters at or below a space, which covers
                // whitespace and control characters.
                val deviceCode = etContent?.text.toString().trim { it <= ' ' }
                if (text.equals("立即绑定") || text.equals("Bind")){
                    // An empty code shows a toast and sends no request.
                    if (TextUtils.isEmpty(deviceCode)) {
                        EasyToast.DEFAULT.show(resources.getString(R.string.add_dev_tip))
                    } else {
                        bindDevice(deviceCode)
                    }
                }else if (text.equals("申请绑定") || text.equals("Apply Bind")){
                    val remark = etRemark?.text.toString().trim { it <= ' ' }
                    // Sends the owner_id stored from the earlier 201 reply, plus the remark
                    // trimmed the same way as the code.
                    applyBindDevice(deviceCode,owner_id,remark)
                }
            }
        })
        val tvCancel: TextView = view.findViewById(R.id.tv_cancel)
        tvCancel.setOnClickListener(object:View.OnClickListener{
            override fun onClick(view: View?) {
                dismiss()
            }

        })
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        removeRxBus()
    }
    /**
     * Any String posted on the default bus replaces the code field's text.
     */
    fun registerRxBus() {
        mSubscription = RxBus.getDefault()
                .toObservable(String::class.java)
                .subscribe({
                    etContent!!.setText(it)
                    Log.e("识别码",it)
                })
        // Registered with RxSubscriptions so removeRxBus can take it back out.
        RxSubscriptions.add(mSubscription)
    }

    /**
     * 解除订阅
     */
    fun removeRxBus() {
        RxSubscriptions.remove(mSubscription)
    }

    /**
     * 绑定设备
     */
    fun bindDevice(devSn: String) {
        EasyLog.DEFAULT.e("deviceBinding befor")
        // The request is enqueued, so it returns at once and the reply arrives later in one of the
        // callbacks below.
        RetrofitClient.create(ApiServices::class.java)
                .deviceBinding(devSn).enqueue(object : Callback<BaseResponse<DeviceOwnerBean>> {
                    override fun onFailure(call: Call<BaseResponse<DeviceOwnerBean>>, t: Throwable) {

                    }

                    override fun onResponse(call: Call<BaseResponse<DeviceOwnerBean>>, response: Response<BaseResponse<DeviceOwnerBean>>) {
                        // A reply after the dialog has gone (cancelled, or closed with its screen)
                        // is dropped: the fragment has no context or manager left.
                        if (!isAdded) return
                        EasyLog.DEFAULT.e("deviceBinding"+Gson().toJson(response.body()))
                        // A 504, or another error status (it has no body), returns here before the
                        // body is read.
                        if (response.code() == 504 || response.body() == null){
                            return
                        }
                        // 200 posts "binded" for listeners, shows a toast and closes the dialog.
                        // 201 switches to apply mode. 0 shows the server's message and keeps the
                        // dialog open. Any other code does nothing.
                        if (response.body()!!.code== 200){
                            RxBus.getDefault().post("binded")
                            EasyToast.DEFAULT.show(resources.getString(R.string.bind_success))
                            // Using the state-loss variant means dismissing does not throw if the
                            // reply arrives after the activity has saved its state.
                            dismissAllowingStateLoss()
                        }else if (response.body()!!.code == 201){
                            val body = response.body()
                            // Apply mode is entered only when the 201 reply carries a result.
                            if (body?.result != null){
                                val result = body.result
                                owner_id = result.appliedman_id
                                llRemark?.visibility = View.VISIBLE
                                tvTip?.text = resources.getString(R.string.apply_bind_tip)
                                // The next tap takes the apply branch only if this string resource
                                // equals one of the labels checked on confirm.
                                tvConfirm?.text = resources.getString(R.string.apply_bind)
                            }
                        }else if (response.body()!!.code == 0){
                            EasyToast.DEFAULT.show(response.body()!!.message)
                        }
                    }
                })
    }
    /**
     * The owner_id parameter shadows the field of the same name, so the request uses the value
     * passed in.
     */
    fun applyBindDevice(devSn:String,owner_id:Int,remark:String) {
        EasyLog.DEFAULT.e("applyBindDevice befor")
        RetrofitClient.create(ApiServices::class.java)
                .applyBinding(devSn,owner_id, remark)
                .enqueue(object : Callback<BaseResponse<String>> {
                    override fun onResponse(
                        call: Call<BaseResponse<String>>,
                        response: Response<BaseResponse<String>>
                    ) {
                        if (!isAdded) return
                        EasyLog.DEFAULT.e("applyBindDevice"+Gson().toJson(response.body()))
                        // As in bindDevice, a 504 or a bodiless error returns before the body is read.
                        if (response.code() == 504 || response.body() == null){
                            return
                        }
                        // 200 posts "applied", shows the server's message and closes the dialog. 0
                        // shows the message and keeps the dialog open. Other codes do nothing.
                        if (response.body()!!.code == 200){
                            RxBus.getDefault().post("applied")
                            EasyToast.DEFAULT.show(response.body()!!.message)
                            dismissAllowingStateLoss()
                        }else if (response.body()!!.code == 0){
                            EasyToast.DEFAULT.show(response.body()!!.message)
                        }
                    }

                    override fun onFailure(call: Call<BaseResponse<String>>, t: Throwable) {

                    }
                })
    }
}
