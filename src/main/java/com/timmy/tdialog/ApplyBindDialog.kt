/*
 * Shows a dialog where a device code is typed in or received, then either binds the device or,
 * when the server asks for it, sends a binding application. Confirm acts on the button's current
 * label: in bind mode bindDevice calls deviceBinding, and a 201 reply stores the applicant id,
 * shows the remark row and changes the tip and button text, so the next confirm runs
 * applyBindDevice with the code, that id and the remark. A success in either mode posts a string
 * on RxBus and closes the dialog. An RxBus subscription made in onCreate and dropped in onDestroy
 * copies each posted string into the code field.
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
import io.reactivex.functions.Consumer

import me.goldze.mvvmhabit.Api.ApiServices
import me.goldze.mvvmhabit.Api.RetrofitClient
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.bus.RxSubscriptions
import me.goldze.mvvmhabit.entity.DeviceOwnerBean
import me.goldze.mvvmhabit.http.BaseResponse

import retrofit2.Callback
import retrofit2.Response

class ApplyBindDialog : DialogFragment() {

    private var etContent:EditText? = null
    private var etRemark:EditText? = null
    private var llRemark:LinearLayout? = null
    private var tvTip:TextView? = null
    private var tvConfirm:TextView? = null
    private var mHeightPixels: Int = 0
    private var mWidthPixels: Int  = 0
    private var mSubscription: Disposable? = null
    /**
     * Stays 0 until a 201 bind reply supplies the applicant id, and is then sent with the
     * application.
     */
    private var owner_id:Int = 0

    /**
     * These accessors let a caller read or replace the view references, but onCreateView assigns
     * all of them again when the view is built, so anything set earlier is overwritten.
     */
    fun getEtContent(): EditText? {
        return etContent
    }

    fun setEtContent(editText: EditText?) {
        this.etContent = editText
    }

    fun getLlRemark(): LinearLayout? {
        return llRemark
    }

    fun setLlRemark(llRemark: LinearLayout?) {
        this.llRemark = llRemark
    }

    fun getEtRemark(): EditText? {
        return etRemark
    }

    fun setEtRemark(etRemark: EditText?) {
        this.etRemark = etRemark
    }

    fun getTvTip(): TextView? {
        return tvTip
    }

    fun setTvTip(tvTip: TextView?) {
        this.tvTip = tvTip
    }

    fun getTvConfirm(): TextView? {
        return tvConfirm
    }

    fun setTvConfirm(tvConfirm: TextView?) {
        this.tvConfirm = tvConfirm
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.NoticeDialogStyle)
        // The subscription starts here, before any view exists, and lasts until onDestroy rather
        // than following the view's lifecycle.
        registerRxBus()
        val windowManager:WindowManager = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        // Screen size is read once here so that onResume can size the window without measuring
        // again.
        windowManager.defaultDisplay.getMetrics(outMetrics)
        mHeightPixels  = outMetrics.heightPixels
        mWidthPixels = outMetrics.widthPixels;
    }


    override fun onResume() {
        super.onResume()
        var dialog = getDialog()
        if (dialog != null) {
            var window = getDialog()?.getWindow()
            if (window != null) {
                // The window is 80% of the screen width, and its height follows the content; for
                // example, a screen 1080 px wide gives a dialog 864 px wide.
                window.setLayout((mWidthPixels * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View{
        var view:View =  inflater.inflate(R.layout.dialog_edit_tip,container,true)
        etContent = view.findViewById(R.id.et_content)
        // requireArguments throws when no arguments were set, so callers must attach a Bundle,
        // even an empty one, before the dialog is shown; its "result" entry fills the code field
        // only when it is not empty.
        val resultFromArguments = requireArguments()
        if (resultFromArguments != null){
            val result = resultFromArguments.getString("result")
            if (!TextUtils.isEmpty(result)){
                etContent?.setText(result)
            }
        }
        etRemark = view.findViewById(R.id.et_remark)
        llRemark = view.findViewById(R.id.ll_remark)
        tvTip = view.findViewById(R.id.tv_tip)
        var clearAuthCode = view.findViewById<ImageView>(R.id.clearAuthCode)
        clearAuthCode.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                etContent?.setText("")
            }
        })
        tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)
        tvConfirm?.apply {
            setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    val buttonName = tvConfirm?.text.toString()
                    //鉴权码
                    val devSn = etContent?.text.toString().trim { it <= ' ' }
                    // Each mode is matched by both its Chinese and English label, and the two
                    // checks are separate ifs, so a label that matches neither does nothing.
                    if (buttonName == "立即绑定" || buttonName == "Bind"){
                        if (TextUtils.isEmpty(devSn)){
                            EasyToast.DEFAULT.show(this@ApplyBindDialog.resources.getString(R.string.add_dev_tip))
                            return
                        }
                        bindDevice(devSn)
                    }
                    if (buttonName == "申请绑定" || buttonName == "Apply Bind"){
                        //备注
                        val remark = etRemark?.text.toString().trim { it <= ' ' }
                        // owner_id here is the field set by the last 201 reply, or 0 if no such
                        // reply has arrived.
                        applyBindDevice(devSn,owner_id,remark)
                    }
                }
            })
        }
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        removeRxBus()
    }

    fun registerRxBus(){
        // Every String posted on the default bus, from any sender, replaces the text of the code
        // field.
        mSubscription = RxBus.getDefault().toObservable(String::class.java).subscribe(object :Consumer<String>{
            override fun accept(t: String?) {
                etContent!!.setText(t)
                Log.e("识别码", t!!)
            }
        })
        // Registering the subscription with RxSubscriptions lets removeRxBus drop it again through
        // the same handle.
        RxSubscriptions.add(mSubscription)
    }

    fun removeRxBus(){
        RxSubscriptions.remove(mSubscription)
    }

    fun bindDevice(devSn:String){
        EasyLog.DEFAULT.e("deviceBinding befor")
        // A new service proxy is built for each call; the request runs asynchronously and its
        // callback arrives later.
        val apiServices :ApiServices = RetrofitClient.create(ApiServices::class.java)
        apiServices.deviceBinding(devSn).enqueue(object : Callback<BaseResponse<DeviceOwnerBean>> {

            override fun onResponse(
                call: retrofit2.Call<BaseResponse<DeviceOwnerBean>>,
                response: Response<BaseResponse<DeviceOwnerBean>>
            ) {
                // A reply after the dialog has gone (cancelled, or closed with its screen) is
                // dropped: the fragment has no context or manager left.
                if (!isAdded) return
                EasyLog.DEFAULT.e("deviceBinding" + Gson().toJson(response.body()))
                // A 504 reply, or another error status (it has no body), is dropped silently,
                // leaving the dialog open with no message.
                if (response.code() == 504 || response.body() == null){
                    return
                }else {
                    //绑定
                    if (response.body()!!.code == 200) {
                        RxBus.getDefault().post("binded")
                        EasyToast.DEFAULT.show(resources.getString(R.string.bind_success))
                        // dismissAllowingStateLoss is used because the reply can come after the
                        // host has saved its state, when a plain dismiss would throw.
                        dismissAllowingStateLoss()
                    }
                    //申请绑定
                    else if (response.body()!!.code == 201) {
                        val deviceOwnerBean = response.body()
                        if (deviceOwnerBean?.result != null) {
                            // The applicant id is kept in the field so that the next confirm can
                            // pass it to applyBindDevice.
                            owner_id = deviceOwnerBean.result.appliedman_id
                            llRemark?.visibility = View.VISIBLE
                            tvTip?.text = resources.getString(R.string.apply_bind_tip)
                            tvConfirm?.text = resources.getString(R.string.apply_bind)
                        }

                    } else if (response.body()!!.code == 0){
                        EasyToast.DEFAULT.show(response.body()!!.message)
                    }

                }
            }

            // A network failure is ignored, so the dialog stays open with no message.
            override fun onFailure(call: retrofit2.Call<BaseResponse<DeviceOwnerBean>>, t: Throwable) {

            }
        })
    }

    /**
     * The owner_id parameter hides the field of the same name; the value passed in is the one that
     * is sent.
     */
    fun applyBindDevice(devSn:String,owner_id:Int,remark:String){
        EasyLog.DEFAULT.e("applyBindDevice befor")
        val apiServices :ApiServices =
            RetrofitClient.create(ApiServices::class.java)
        apiServices.applyBinding(devSn, owner_id, remark).enqueue(
            object : Callback<BaseResponse<String>> {

                override fun onResponse(
                    call: retrofit2.Call<BaseResponse<String>>,
                    response: Response<BaseResponse<String>>
                ) {
                    // This has the same guard as bindDevice, because resources and dismissal both
                    // need the fragment to be attached.
                    if (!isAdded) return

                    EasyLog.DEFAULT.e("applyBindDevice" + Gson().toJson(response.body()))
                    if (response.code() == 504 || response.body() == null){
                        return
                    }else {
                        // Code 200 closes the dialog and shows the server's message, code 0 shows
                        // that message and keeps the dialog open, and any other code is ignored.
                        if (response.body()!!.code == 200) {
                            RxBus.getDefault().post("applied")
                            EasyToast.DEFAULT.show(response.body()!!.message)
                            dismissAllowingStateLoss()
                        } else if (response.body()!!.code == 0){
                            EasyToast.DEFAULT.show(response.body()!!.message)
                        }

                    }

                }

                override fun onFailure(call: retrofit2.Call<BaseResponse<String>>, t: Throwable) {

                }
            })
    }
    companion object {

        val TAG = ApplyBindDialog::class.java.name

        /**
         * This returns a fresh dialog with no arguments, so the caller still has to set arguments
         * before showing it.
         */
        fun getInstance(): ApplyBindDialog {
            return ApplyBindDialog()
        }
    }


}
