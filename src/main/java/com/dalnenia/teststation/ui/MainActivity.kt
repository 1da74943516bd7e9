/*
 * Runs the main screen: a bottom tab bar switching fragments inside frameLayout, a startup update
 * check, and a bus listener that binds devices. onCreate registers the bus subscription and then
 * calls checkApiVersion, which falls back to checkVersion when no newer build is found or the
 * request fails; either path ends in showDialogFragment, which asks for read/write permission
 * before showing the update dialog. initData builds the tabs only when a user key is stored, and
 * initViewObservable sends the user to LoginActivity when it is not. Tab fragments are added on
 * first use, tracked in frgStatus, and then only hidden and shown. Each BlufiResult event
 * schedules bindDevice three seconds later, and onDestroy releases the subscription.
 */
package com.dalnenia.teststation.ui

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.espressif.espblufi.app.BlufiResult
import com.gyf.immersionbar.ImmersionBar
import com.haoge.easyandroid.EasyAndroid
import com.haoge.easyandroid.easy.EasyLog
import com.haoge.easyandroid.easy.EasyPermissions
import com.haoge.easyandroid.easy.EasyToast
import com.google.gson.Gson
import com.jaeger.library.StatusBarUtil
import com.dalnenia.teststation.BR
import com.dalnenia.teststation.R
import com.dalnenia.teststation.base.VersionService
import com.dalnenia.teststation.databinding.ActivityMainBinding
import com.dalnenia.teststation.ui.device.DevBaiduFragment
import com.dalnenia.teststation.ui.device.DevFragment
import com.dalnenia.teststation.ui.login.LoginActivity
import com.dalnenia.teststation.ui.user.PersonFragment
import com.dalnenia.teststation.util.PermissionsUtils
import com.vector.update_app.UpdateAppBean
import com.vector.update_app.UpdateAppHttpUtil
import com.vector.update_app.UpdateDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import me.goldze.mvvmhabit.Api.ApiServices
import me.goldze.mvvmhabit.Api.RetrofitClient
import me.goldze.mvvmhabit.base.BaseActivity
import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.base.Constants
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.bus.RxSubscriptions
import me.goldze.mvvmhabit.entity.DeviceOwnerBean
import me.goldze.mvvmhabit.entity.VersionBean
import me.goldze.mvvmhabit.http.BaseResponse
import me.goldze.mvvmhabit.utils.AppUtils
import me.goldze.mvvmhabit.utils.SPUtils
import me.goldze.mvvmhabit.utils.ScreenUtils
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainActivity : BaseActivity<ActivityMainBinding, BaseViewModel>() {
    /**
     * Fragments indexed by tab position; it is assigned only in initData after the user-key check,
     * so reading it earlier throws because it is lateinit.
     */
    private lateinit var array: Array<Fragment>
    /**
     * Per tab index, 1 means the fragment is already in frameLayout; index 0 starts at 1 because
     * initData adds it directly.
     */
    private var frgStatus = intArrayOf(1, 0, 0, 0)
    /**
     * Set by registerRxBus and handed to removeRxBus in onDestroy.
     */
    private var mSubscription: Disposable? = null
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_main
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).init()
        //注册rxbus
        registerRxBus()
        // The request is asynchronous, so any update dialog appears later, from the network
        // callback.
        checkApiVersion()
        EasyAndroid.init(application)
        val property = ScreenUtils.getAndroidScreenProperty(this)
        EasyLog.DEFAULT.e("屏幕dp" + property)
    }

    override fun onBackPressed() {
        setAppExit(3, resources.getString(R.string.signout_tip))
    }

    override fun initData() {
        super.initData()
        // No stored user: initViewObservable sends the screen to login, so the tabs are not built.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString(Constants.userKey))) return
        // The permission result is not acted on; the empty callback only completes the request
        // call.
        EasyPermissions.create(Manifest.permission.ACCESS_NETWORK_STATE).callback { }.request(this)
        array = arrayOf<Fragment>(DevBaiduFragment(),
                PersonFragment(),
                DevFragment(),
                DevFragment())
        val ft = supportFragmentManager.beginTransaction()
        // Tab 0 is added under tag "0" and shown at once; commitAllowingStateLoss lets the commit
        // go through even after state has been saved.
        ft.add(R.id.frameLayout, array[0], "0")
        ft.show(array[0])
        ft.commitAllowingStateLoss()
        try {
            //底部按钮初始化
            val navigationController = binding.pagerBottomTab.material()
                    .addItem(R.drawable.ic_station, resources.getString(R.string.home))
                    .addItem(R.drawable.ic_user, resources.getString(R.string.mine))
                    .setDefaultColor(ContextCompat.getColor(this, R.color.textColorVice))
                    .build()
            navigationController.addTabItemSelectedListener(object : OnTabItemSelectedListener {
                override fun onSelected(index: Int, old: Int) {
                    // Index 2 is never shown: the bar is set back to the old tab and no
                    // transaction is started.
                    if (index == 2) {
                        navigationController.setSelect(old)
                        return
                    }
                    val transaction = supportFragmentManager.beginTransaction()
                    // For example, on the first switch from 0 to 1, array[0] is hidden,
                    // frgStatus[1] is 0, so array[1] is added and marked 1; switching back only
                    // hides 1 and shows 0.
                    if (old != 2) transaction.hide(array[old])
                    if (frgStatus[index] == 0) {
                        transaction.add(R.id.frameLayout, array[index])
                        frgStatus[index] = 1
                    }
                    transaction.show(array[index])
                    transaction.commitAllowingStateLoss()
                }

                override fun onRepeat(index: Int) {

                }
            })
        } catch (e: Error) {

        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        StatusBarUtil.setColor(this, resources.getColor(R.color.statusBar), 0)
        StatusBarUtil.setLightMode(this)

        //登录验证
        val token = SPUtils.getInstance().getString(Constants.userKey)
        // With no stored key, the screen is replaced by login and this activity is finished.
        if (TextUtils.isEmpty(token)) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the bus subscription so no events reach this destroyed activity.
        removeRxBus()
    }

    /**
     * 获取当前版本号和 VersionBean 进行版本比较，设置更新。
     */
    fun checkVersion() {
        val service: VersionService = RetrofitClient.create(VersionService::class.java)
        val call: Call<VersionBean> = service.checkVersion()
        call.enqueue(object : Callback<VersionBean?> {
            override fun onResponse(call: Call<VersionBean?>,
                                    response: Response<VersionBean?>) {
                EasyLog.DEFAULT.e("checkVersion after")
                val versionBean: VersionBean? = response.body()
                // A null body (for example on an HTTP error) or a version of 0 or less shows
                // nothing; with a local version code of 12, a server version of 13 opens the
                // dialog and 12 does not.
                if (versionBean != null && versionBean.version > 0) {
                    val oldVersionCode: Int = AppUtils.getVersionCode(this@MainActivity)
                    if (versionBean.version > oldVersionCode) { //收到接口的版本大于当前版本时，设置显示版本更新
                        val updateAppBean = UpdateAppBean()
                        // The download target is the app's external cache directory.
                        updateAppBean.targetPath = externalCacheDir?.absolutePath
                        updateAppBean.apkFileUrl = versionBean.installUrl
                        updateAppBean.httpManager = UpdateAppHttpUtil()
                        updateAppBean.hideDialog = false
                        // The numeric version drives the comparison, while versionShort is only
                        // the text shown in the dialog.
                        updateAppBean.newVersion = "" + versionBean.versionShort.toString()
                        updateAppBean.updateLog = versionBean.changelog
                        updateAppBean.showIgnoreVersion(false)
                        updateAppBean.dismissNotificationProgress(false)
                        updateAppBean.onlyWifi = false
                        showDialogFragment(updateAppBean)
                    }
                }
            }

            // This is the last check in the chain, so a failure here ends it with no dialog.
            override fun onFailure(call: Call<VersionBean?>,
                                   t: Throwable) {
            }
        })
    }

    /**
     * 获取当前版本号和 VersionBean 进行版本比较，设置更新；没有更新时再用 checkVersion 检查。
     */
    fun checkApiVersion() {
        val service: ApiServices = RetrofitClient.create(ApiServices::class.java)
        // First source of version data; checkVersion is the second, used by every path below that
        // does not show a dialog.
        val call: Call<VersionBean> = service.latest()
        call.enqueue(object : Callback<VersionBean?> {
             override fun onResponse(call: Call<VersionBean?>,
                                    response: Response<VersionBean?>) {
                EasyLog.DEFAULT.e("checkVersion after")
                val versionBean: VersionBean? = response.body()
                if (versionBean != null && versionBean.version > 0) {
                    val oldVersionCode: Int = AppUtils.getVersionCode(this@MainActivity)
                    if (versionBean.version > oldVersionCode) { //收到接口的版本大于当前版本时，设置显示版本更新
                        val updateAppBean = UpdateAppBean()
                        updateAppBean.targetPath = externalCacheDir?.absolutePath
                        updateAppBean.apkFileUrl = versionBean.installUrl
                        updateAppBean.httpManager = UpdateAppHttpUtil()
                        updateAppBean.hideDialog = false
                        updateAppBean.newVersion = "" + versionBean.versionShort.toString()
                        updateAppBean.updateLog = versionBean.changelog
                        updateAppBean.showIgnoreVersion(false)
                        updateAppBean.dismissNotificationProgress(false)
                        updateAppBean.onlyWifi = false
                        showDialogFragment(updateAppBean)
                    }else{
                        checkVersion()
                    }
                }else {
                    // Covers a null body or a version of 0 or less.
                    checkVersion()
                }
            }

            override fun onFailure(call: Call<VersionBean?>,
                                   t: Throwable) {
                EasyLog.DEFAULT.e("checkVersion after")
                // A network failure also falls back to checkVersion, so that request runs at most
                // once per startup.
                checkVersion()
            }
        })
    }

    /**
     * 显示更新
     */
    fun showDialogFragment(updateApp: UpdateAppBean?) {
        PermissionsUtils.applyReadWrite(this, object : PermissionsUtils.PermissionApplylistener {
            override fun perListener(apply: Boolean) {
                // The dialog is shown only if permission was granted, the activity is alive, and
                // its state is not yet saved, since showing a DialogFragment after state is saved
                // throws IllegalStateException.
                if (apply && !isFinishing && !supportFragmentManager.isStateSaved) {
                    val bundle = Bundle()
                    // The bean travels to UpdateDialogFragment as a Serializable argument under
                    // this key.
                    bundle.putSerializable("update_dialog_values", updateApp)
                    val fragment = UpdateDialogFragment()
                    fragment.arguments = bundle
                    fragment.show(supportFragmentManager, "dialog")
                }
            }
        }, if (updateApp != null) updateApp.isConstraint() else false)
    }

    /**
     * 注册rxbus
     */
    fun registerRxBus() {
        // Events are delivered on the main thread, so the Handler below is created on the main
        // looper.
        mSubscription = RxBus.getDefault().toObservable(BlufiResult::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { blufiResult ->
                    //延时3秒再向服务端发起绑定请求
                    val handler = Handler()
                    // Each event schedules its own delayed call, so two events within three
                    // seconds produce two bindDevice requests.
                    handler.postDelayed(object : Runnable {
                        override fun run() {
                            bindDevice(blufiResult.sncode)
                        }
                    }, 3000)
                }
        // Adding the subscription to RxSubscriptions lets removeRxBus find and remove it later.
        RxSubscriptions.add(mSubscription)
    }

    /**
     * 取消rxbus注册
     */
    fun removeRxBus() {
        RxSubscriptions.remove(mSubscription)
    }

    /**
     * 设备绑定
     */
    fun bindDevice(devSn: String) {
        EasyLog.DEFAULT.e("deviceBinding befor")
        val service: ApiServices = RetrofitClient.create(ApiServices::class.java)
        val call: Call<BaseResponse<DeviceOwnerBean>> = service.deviceBinding(devSn)
        call.enqueue(object : Callback<BaseResponse<DeviceOwnerBean>?> {
            override fun onResponse(call: Call<BaseResponse<DeviceOwnerBean>?>,
                                    response: Response<BaseResponse<DeviceOwnerBean>?>) {
                EasyLog.DEFAULT.e("deviceBinding" + Gson().toJson(response.body()))
                // A 504 status or a missing body ends handling silently, before any body field is
                // read.
                if (response.code() == 504) return
                if (response.body() == null) return
                // Code 200 posts the string "binded" on the bus for other listeners and shows a
                // success toast; code 0 shows the server's message; other codes show nothing.
                if (response.body()!!.code == 200) {
                    RxBus.getDefault().post("binded")
                    EasyToast.DEFAULT.show("绑定成功")
                }
                else if (response.body()!!.code == 201) {
                    val ownerBean: DeviceOwnerBean? = response.body()?.result
                } else if (response.body()!!.code == 0) {
                    EasyToast.DEFAULT.show(response.body()!!.message)
                }
            }

            // A failed binding request produces no message.
            override fun onFailure(call: Call<BaseResponse<DeviceOwnerBean>?>,
                                   t: Throwable) {
            }
        })
    }
}
