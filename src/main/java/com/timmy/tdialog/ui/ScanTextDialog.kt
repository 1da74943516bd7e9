/*
 * Shows a dialog where the user types or scans a device code and binds it through two network
 * calls. The code field is filled from the "result" argument, from String events delivered by
 * RxBus, or by setContent. The scan button asks for camera permission and opens the "/zbar/scan"
 * route. The confirm button reads its own label to pick the step: "立即绑定" calls bindDevice, and a
 * 201 reply relabels it "申请绑定", shows the remark row and stores owner_id, so the next tap calls
 * applyBindDevice. A 200 reply to either call posts "binded" or "applied" on RxBus and closes the
 * dialog.
 */
package com.timmy.tdialog.ui

import android.Manifest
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
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.haoge.easyandroid.easy.EasyLog
import com.haoge.easyandroid.easy.EasyPermissions
import com.haoge.easyandroid.easy.EasyToast
import com.timmy.tdialog.R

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

class ScanTextDialog : DialogFragment() {
    var etContent: EditText? = null
    var etRemark: EditText? = null
    var llRemark: LinearLayout? = null
    var tvTip: TextView? = null
    var tvConfirm: TextView? = null
    /**
     * Holds the appliedman_id from a 201 bind reply. It stays 0 until then and is only sent by
     * applyBindDevice.
     */
    private var owner_id = 0
    /**
     * Screen width read in onCreate and used by onResume to size the window.
     */
    private var mWidthPixels = 0
    private var mHeightPixels = 0
    /**
     * Kept so that removeRxBus can unregister the same subscription in onDestroy.
     */
    private var mSubscription: Disposable? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.NoticeDialogStyle)
        // Registration happens before the view exists, so the subscriber can fire before etContent
        // is assigned.
        registerRxBus()
        // 获取窗口对象
        val wm = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        wm.getDefaultDisplay().getMetrics(outMetrics)

        // 获取屏幕宽、高用
        mHeightPixels = outMetrics.heightPixels
        mWidthPixels = outMetrics.widthPixels
    }

    override fun onResume() {
        super.onResume()
        // The dialog window is sized here because it exists by the time the dialog resumes. On a
        // 1080 px wide screen the width becomes (1080 * 0.8).toInt() = 864, and the height wraps
        // the content.
        dialog?.window?.setLayout((mWidthPixels * 0.8).toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val rootView: View = inflater.inflate(R.layout.dialog_scan_edit, container, true)
        val ibScan: ImageButton = rootView.findViewById(R.id.ib_scan)
        ibScan.setOnClickListener {
            // The scan screen is opened from the permission request's callback, not straight from
            // the click.
            EasyPermissions.create(Manifest.permission.CAMERA).callback {
                ARouter.getInstance().build("/zbar/scan").navigation()
            }.request(requireActivity())
        }
        etContent = rootView.findViewById(R.id.et_content)
        // requireArguments throws if no Bundle was set. getInstance sets none, so callers must
        // supply one before showing the dialog.
        val bundle: Bundle = requireArguments()
        bundle.let {
            val result = it.getString("result")
            // A missing or empty "result" leaves the field as inflated.
            if (!TextUtils.isEmpty(result)) {
                etContent?.setText(result)
            }
        }
        etRemark = rootView.findViewById(R.id.et_remark)
        llRemark = rootView.findViewById(R.id.ll_remark)
        tvTip = rootView.findViewById(R.id.tv_tip)
        val clearAuthCode: ImageView = rootView.findViewById(R.id.clearAuthCode)
        clearAuthCode.setOnClickListener {
            etContent?.setText("")
        }

        tvConfirm = rootView.findViewById(R.id.tv_confirm)
        tvConfirm?.let {
            it.setOnClickListener { v ->
                val tv = tvConfirm?.text.toString()
                // Trimming drops every char up to ' ', including spaces and control characters, so
                // " AB12\n" becomes "AB12".
                val dev = etContent?.text.toString().trim { c -> c <= ' ' }
                if (tv == "立即绑定") {
                    // Only the bind step rejects an empty code. The apply step sends whatever the
                    // field holds.
                    if (TextUtils.isEmpty(dev)) {
                        EasyToast.DEFAULT.show("请输入设备编码")
                        return@setOnClickListener
                    }
                    bindDevice(dev)

                } else if (tv == "申请绑定") {
                    // The remark is trimmed the same way and may be empty.
                    val remark = etRemark?.text.toString().trim { c -> c <= ' ' }

                    applyBindDevice(dev, owner_id, remark)
                }

            }
        }
        val tvCancel: TextView = rootView.findViewById(R.id.tv_cancel)
        tvCancel.setOnClickListener { v ->
            dismiss()
        }


        return rootView
    }

    /**
     * Before onCreateView has run, etContent is null and this call does nothing.
     */
    fun setContent(text: String) {
        etContent?.setText(text)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the subscription added in onCreate, so later events no longer reach this
        // dialog.
        removeRxBus()
    }

    fun registerRxBus() {
        /**
         * RxSubscriptions 可管理Rxjava相关代码的生命周期
         * 使用RxSubscriptions管理订阅，在View销毁的时候就不用再去写一些更麻烦的代码
         */
        mSubscription = RxBus.getDefault().toObservable(String::class.java)
                .subscribe {
                    etContent!!.setText(it)
                    Log.e("识别码", it)
                }

        RxSubscriptions.add(mSubscription)
    }

    fun removeRxBus() {
        RxSubscriptions.remove(mSubscription)
    }


    fun bindDevice(devSn: String) {
        EasyLog.DEFAULT.e("deviceBinding befor")
        // A new service proxy is created for each call. The reply arrives asynchronously through
        // enqueue.
        val apiServices = RetrofitClient.create(ApiServices::class.java)
        apiServices.deviceBinding(devSn)
                .enqueue(object : Callback<BaseResponse<DeviceOwnerBean>> {
                    override fun onResponse(call: Call<BaseResponse<DeviceOwnerBean>>,
                                            response: Response<BaseResponse<DeviceOwnerBean>>) {
                        // A reply after the dialog has gone (cancelled, or closed with its screen)
                        // is dropped: the fragment has no manager left to dismiss it from.
                        if (!isAdded) return
                        EasyLog.DEFAULT.e("deviceBinding" + Gson().toJson(response.body()))
                        // A 504, or another error status (it has no body), is dropped silently.
                        // Body codes other than 200, 201 and 0 also leave the dialog unchanged.
                        if (response.code() == 504 || response.body() == null) {
                            return
                        } else if (response.body()!!.code == 200) {
                            RxBus.getDefault().post("binded")
                            EasyToast.DEFAULT.show("绑定成功")
                            dismissAllowingStateLoss()
                        } else if (response.body()!!.code == 201) {
                            // A 201 with a null result changes nothing. Otherwise the dialog
                            // switches to the apply step.
                            response.body()?.result?.let {
                                owner_id = it.appliedman_id
                                llRemark?.visibility = View.VISIBLE
                                tvTip?.text = "当前设备已被绑定，您要继续申请绑定吗？"
                                tvConfirm?.text = "申请绑定"
                            }
                        } else if (response.body()!!.code == 0) {
                            //错误提示
                            EasyToast.DEFAULT.show(response.body()!!.message)

                        }

                    }

                    // Network failures are ignored: the dialog stays open with no message.
                    override fun onFailure(call: Call<BaseResponse<DeviceOwnerBean>>, t: Throwable) {}
                })


    }


    /**
     * This parameter shadows the field. The only shown caller passes the field's value, which is 0
     * unless a 201 reply set it.
     */
    fun applyBindDevice(devSn: String, owner_id: Int, remark: String) {
        EasyLog.DEFAULT.e("applyBindDevice befor")
        val apiServices = RetrofitClient.create(ApiServices::class.java)
        apiServices.applyBinding(devSn, owner_id, remark)
                .enqueue(object : Callback<BaseResponse<String>> {
                    override fun onResponse(call: Call<BaseResponse<String>>,
                                            response: Response<BaseResponse<String>>) {
                        // Same guard as in bindDevice: a reply that arrives after the dialog is
                        // gone is dropped.
                        if (!isAdded) return
                        EasyLog.DEFAULT.e("applyBindDevice" + Gson().toJson(response.body()))
                        // Same handling as bindDevice, but this call has no 201 branch, so codes
                        // other than 200 and 0 leave the dialog unchanged.
                        if (response.code() == 504 || response.body() == null) {
                            return
                        } else if (response.body()!!.code == 200) {
                            RxBus.getDefault().post("applied")
                            EasyToast.DEFAULT.show(response.body()!!.message)
                            dismissAllowingStateLoss()
                        } else if (response.body()!!.code == 0) {
                            //错误提示
                            EasyToast.DEFAULT.show(response.body()!!.message)

                        }

                    }

                    override fun onFailure(call: Call<BaseResponse<String>>, t: Throwable) {}
                })


    }


    companion object {
        /**
         * The class's fully qualified name, usable as a fragment tag when showing the dialog.
         */
        val TAG = ScanTextDialog::class.java.name
        /**
         * Returns a new dialog on each call, without arguments.
         */
        fun getInstance(): ScanTextDialog {
            return ScanTextDialog()
        }
    }
}
