/*
 * Shows a dialog for binding a device by its serial number, which is typed in, pre-filled from the
 * fragment's "result" argument, or replaced by any String posted on the default RxBus. Confirm
 * first sends a bind request. If the server replies that another user owns the device (code 201),
 * the reply's owner id is stored, the remark row is shown, and the confirm label changes, so the
 * next confirm sends an apply request instead. The label is the only mode flag, and owner_id
 * carries state from the bind reply to the apply call. Either request, on success, posts a String
 * event on the RxBus and closes the dialog.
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
import me.goldze.mvvmhabit.Api.ApiServices
import me.goldze.mvvmhabit.Api.RetrofitClient
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.bus.RxSubscriptions
import me.goldze.mvvmhabit.entity.DeviceOwnerBean
import me.goldze.mvvmhabit.http.BaseResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RippleDialog : DialogFragment() {

    /**
     * Screen size in pixels, read once in onCreate and used in onResume to size the window.
     */
    private var mWidthPixels: Int = 0
    private var mHeightPixels: Int = 0
    var etContent: EditText? = null
    private var mSubscription: Disposable? = null
    var etRemark: EditText? = null
    var llRemark: LinearLayout? = null
    var tvTip: TextView? = null
    /**
     * Stays 0 until a code 201 bind reply sets it; the apply request sends whatever value it
     * holds.
     */
    private var owner_id= 0
    var tvConfirm: TextView? = null

    companion object {
        val TAG = RippleDialog::class.java.name
        /**
         * Returns a fresh instance with no arguments, but onCreateView calls requireArguments, so
         * the caller must set an arguments Bundle before the dialog is shown.
         */
        fun getInstance():RippleDialog{
            return RippleDialog()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here in onCreate, because it has to be in place before the dialog
        // is built.
        setStyle(STYLE_NORMAL,R.style.NoticeDialogStyle)
        registerRxBus()
        val wm = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(outMetrics)
        mHeightPixels = outMetrics.heightPixels
        mWidthPixels = outMetrics.widthPixels
    }


    /**
     * The window exists by now, so it is set to 80% of the screen width with its height wrapping
     * the content; for example, a 1080 px wide screen gives an 864 px dialog.
     */
    override fun onResume() {
        super.onResume()
        dialog?.let {
            it.window?.let { it1 ->
                it1.setLayout(  (mWidthPixels * 0.8).toInt(),
                    WindowManager.LayoutParams.WRAP_CONTENT)
            }
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
       val view = inflater.inflate(R.layout.dialog_ripple, container, true)
        etContent = view.findViewById(R.id.et_content)
       // This throws if no arguments were set; a non-empty "result" string pre-fills the serial
       // field.
       var b= requireArguments();
        if (b!=null){
            var result =  b.getString("result")
            if (!TextUtils.isEmpty(result)){
                etContent?.setText(result)
            }
        }
        etRemark = view.findViewById(R.id.et_remark)
        llRemark = view.findViewById(R.id.ll_remark)
        tvTip = view.findViewById(R.id.tv_tip)
        view.findViewById<ImageView>(R.id.clearAuthCode).setOnClickListener(object :  View.OnClickListener{
            override fun onClick(v: View?) {
                etContent?.setText("")
            }
        })
        tvConfirm = view.findViewById(R.id.tv_confirm)
        tvConfirm?.let {
            it.setOnClickListener(object :  View.OnClickListener{
                override fun onClick(v: View?) {
                    // The request is chosen from the button's current text, so apply mode is
                    // reached only if the text set from R.string.apply_bind equals one of the
                    // apply labels tested below; any other label makes confirm do nothing.
                    var btn_name = tvConfirm?.text.toString()
                    // Strips spaces and control characters at both ends, like String.trim.
                    val devSn = etContent?.getText().toString().trim { it <= ' ' }
                    if (btn_name.equals("立即绑定")||btn_name.equals("Bind")){
                        if (TextUtils.isEmpty(devSn)){
                            EasyToast.DEFAULT.show(resources.getString(R.string.add_dev_tip))
                            return
                        }
                        bindDevice(devSn)
                    }else  if (btn_name.equals("申请绑定") || btn_name.equals("Apply Bind")){
                        // An empty remark is still sent.
                        val remark = etRemark?.getText().toString().trim { it <= ' ' }
                        applyBindDevice(devSn,owner_id,remark)
                    }
                }
            })
        }
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(object :  View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        return  view
    }

    override fun onDestroy() {
        super.onDestroy()
        removeRxBus()
    }

    /**
     * Every String posted on the default bus overwrites the serial field. The subscription starts
     * in onCreate and is handed to RxSubscriptions, and onDestroy removes it again.
     */
    fun registerRxBus() {
        mSubscription = RxBus.getDefault()
            .toObservable(String::class.java)
            .subscribe { s ->
                etContent!!.setText(s)
                Log.e("识别码", s)
            }
        RxSubscriptions.add(mSubscription)
    }

    fun removeRxBus() {
        RxSubscriptions.remove(mSubscription)
    }

    /**
     * Sends the serial asynchronously; the reply's body code picks the outcome: 200 binds, 201
     * switches to apply mode, 0 shows the server message, and any other code is ignored.
     */
    fun bindDevice(devSn:String){
        EasyLog.DEFAULT.e("deviceBinding befor")
        RetrofitClient.create(ApiServices::class.java).deviceBinding(devSn).enqueue(object :
            Callback<BaseResponse<DeviceOwnerBean>> {
            override fun onResponse(
                call: Call<BaseResponse<DeviceOwnerBean>>,
                response: Response<BaseResponse<DeviceOwnerBean>>
            ) {
                // A reply after the dialog has gone (cancelled, or closed with its screen) is
                // dropped: the fragment has no context or manager left.
                if (!isAdded) return
                EasyLog.DEFAULT.e("deviceBinding"+Gson().toJson(response.body()))
                // A 504, or another error status (it has no body), returns with no toast, so the
                // dialog stays open for another try.
                if (response.code()==504 || response.body()==null){
                    return
                }
                // Other screens can react to the "binded" event. dismissAllowingStateLoss is used
                // because the reply may arrive after the activity has saved its state.
                if (response.body()!!.code==200){ //绑定成功
                    RxBus.getDefault().post("binded")
                   EasyToast.DEFAULT.show(resources.getString(R.string.bind_success))
                    dismissAllowingStateLoss()
                }else if (response.body()!!.code==201){ //设备被其他人绑定
                   val result = response.body()?.result
                    if (result!=null) {
                        owner_id = result.appliedman_id
                        llRemark?.visibility = View.VISIBLE
                        tvTip?.setText(resources.getString(R.string.apply_bind_tip))
                        tvConfirm?.setText(resources.getString(R.string.apply_bind))
                    }
                }else if (response.body()!!.code==0){ //绑定失败
                    EasyToast.DEFAULT.show(response.body()!!.message)
                }
            }

            override fun onFailure(call: Call<BaseResponse<DeviceOwnerBean>>, t: Throwable) {

            }

        })
    }
    /**
     * Uses the owner id that came from the earlier 201 reply, together with the remark. Its reply
     * is handled like the bind reply, except that there is no 201 case.
     */
    fun applyBindDevice(devSn:String,owner_id:Int,remark:String){
        EasyLog.DEFAULT.e("applyBindDevice befor")
        RetrofitClient.create(ApiServices::class.java).applyBinding(devSn,owner_id,remark).enqueue(object :
            Callback<BaseResponse<String>> {
            override fun onResponse(
                call: Call<BaseResponse<String>>,
                response: Response<BaseResponse<String>>
            ) {
                if (!isAdded) return
                EasyLog.DEFAULT.e("applyBindDevice"+Gson().toJson(response.body()))
                if (response.code()==504 || response.body()==null){
                    return
                }
                // Posts "applied" for other listeners and shows the server's own message rather
                // than a local string.
                if (response.body()!!.code==200){ //申请提交成功
                    RxBus.getDefault().post("applied")
                    EasyToast.DEFAULT.show(response.body()!!.message)
                    dismissAllowingStateLoss()
                }else  if (response.body()!!.code==0){ //申请提交失败
                    EasyToast.DEFAULT.show(response.body()!!.message)
                }
            }

            override fun onFailure(call: Call<BaseResponse<String>>, t: Throwable) {

            }

        })
    }
}
