/*
 * Shows one device's live details and keeps a link to it open while the screen is visible. The
 * link is TCP through NettyClient when the server reports the device online, and Bluetooth through
 * MainApplication otherwise. onResume asks DetailsNormalViewModel for device info and the node
 * list. The observable callbacks set up in initViewObservable then fill the header, choose the
 * link, and pass the node list to refreshData and the alarm list to refreshingWarningData. Live
 * readings arrive on RxBus as CommandResult "reportData" messages; they are scaled into the shared
 * mList and redrawn by refreshData, while EventSocket and BluetoothResult events switch the mode
 * icon between the two links. The loaded device is also published to MainApplication.solarBean,
 * which connectSocket, the click handlers and onActivityResult read, and onDestroy drops the three
 * subscriptions and closes whichever link is still open.
 */
package com.dalnenia.teststation.ui.details

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.Observable

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.haoge.easyandroid.easy.EasyPermissions
import com.haoge.easyandroid.easy.EasyToast
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.dalnenia.teststation.BR
import com.dalnenia.teststation.R
import com.dalnenia.teststation.base.BluetoothResult
import com.dalnenia.teststation.base.MainApplication
import com.dalnenia.teststation.databinding.ActivityDetailsNormalBinding
import com.dalnenia.teststation.netty.CommandResult
import com.dalnenia.teststation.netty.EventSocket
import com.dalnenia.teststation.netty.NettyClient
import com.dalnenia.teststation.netty.NettyMsgAnalyse
import com.dalnenia.teststation.netty.NettySendCommandBean
import com.dalnenia.teststation.ui.editdevice.EditDevActivity
import com.dalnenia.teststation.ui.paramconfig.ConfigActivity
import com.dalnenia.teststation.ui.webview.WebviewActivity
import com.timmy.tdialog.TDialog
import com.timmy.tdialog.base.BindViewHolder
import com.timmy.tdialog.listener.OnBindViewListener
import com.timmy.tdialog.listener.OnViewClickListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date

import me.goldze.mvvmhabit.base.BaseActivity
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.bus.RxSubscriptions
import me.goldze.mvvmhabit.entity.DeviceAlarmInfo
import me.goldze.mvvmhabit.entity.DeviceNode
import me.goldze.mvvmhabit.entity.DeviceNodeListResult
import me.goldze.mvvmhabit.entity.SolarBean
import me.goldze.mvvmhabit.entity.UserBean
import me.goldze.mvvmhabit.utils.SPUtils

/**
 * The type arguments tie the screen to the binding generated for activity_details_normal and to
 * DetailsNormalViewModel, which is reached through viewModel.
 */
class DetailsNormalActivity : BaseActivity<ActivityDetailsNormalBinding, DetailsNormalViewModel>() {
    /**
     * Taken from moreUrl of each DeviceNodeListResult delivered by the view model.
     */
    var moreUrl: String = ""
    /**
     * Assigned only in the dataChange callback, so reading it before the first device info arrives
     * throws UninitializedPropertyAccessException; the SIM click handler checks isInitialized for
     * this reason.
     */
    lateinit var solarBean: SolarBean
    /**
     * Device serial from the "dev_sn" intent extra. It filters incoming reports and is passed to
     * every view model request and to both launched screens.
     */
    lateinit var dev_sn: String
    /**
     * Filled from the stored "userSn" preference when a login succeeds, as a side effect of
     * building the sync command.
     */
    lateinit var userSn: String
    lateinit var more: DeviceNode
    var moreAdded: Boolean = false
    /**
     * Request code that onActivityResult matches before retrying the Bluetooth connect.
     */
    private val REQUEST_PERMISSION = 1

    /**
     * Each of the three RxBus subscriptions is also added to RxSubscriptions, so removeRxBus can
     * drop all of them together.
     */
    private var mSubscription: Disposable? = null

    private var mSocketSubscription: Disposable? = null

    private var mBlueSubscription: Disposable? = null

    /**
     * Loading popup, built on the first tap of the mode icon and reused after that. Any
     * EventSocket dismisses it, and so does any Status change.
     */
    private var mPopupView: BasePopupView? = null

    /**
     * Node list shown on screen. Each node-list result replaces it, live reports update its nodes
     * in place, and refreshData reorders it in place, so all three work on the same DeviceNode
     * objects.
     */
    var mList: List<DeviceNode> = arrayListOf()

    /**
     * Latest raw readings recorded by refreshData and forwarded as extras to ConfigActivity. They
     * stay null until a list containing those fields has been shown.
     */
    var mRealPower: String? = null
    var mPVVoltage: String? = null
    var mPVCurr: String? = null
    var mIntervalEle: String? = null

    /**
     * Handles CommandResult events on the main thread. A login success triggers a data sync for
     * this device. Then, for messages addressed to this device or to no device, a "reportData"
     * action updates the matching nodes.
     */
    fun registerRxBus() {
        mSubscription = RxBus.getDefault().toObservable(CommandResult::class.java)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<CommandResult> {
            override fun accept(t: CommandResult?) {
                t?.let { result ->
                    if (result.code > 0) {
                        when (result.code) {
                            NettyMsgAnalyse.LOGIN_SUCCESS -> {
                                // Sends the sync request with the stored token, this device's
                                // serial and the stored user serial. also() copies that serial
                                // into userSn and passes it on unchanged.
                                NettySendCommandBean.commandSynData(
                                    SPUtils.getInstance().getString("token", ""),
                                    dev_sn,
                                    SPUtils.getInstance().getString("userSn", "").also {
                                        userSn = it
                                    })
                            }
                        }
                    }
                    // An empty devSn is treated as addressed to any device; any other serial must
                    // equal dev_sn exactly.
                    if ((TextUtils.isEmpty(result.devSn) || dev_sn.equals(result.devSn)) && result.jsonObject != null) {
                        if (result.jsonObject.has("action")) {
                            val action = result.jsonObject.getString("action")
                            when (action) {
                                "reportData" -> {
                                    val dataobject = result.jsonObject
                                        .getJSONObject("data")
                                    // Each key of the data object names one reading, and its value
                                    // is read as a string whatever its JSON type.
                                    val datasIt: MutableIterator<String> = dataobject.keys()
                                    while (datasIt.hasNext()) {
                                        val data = datasIt.next()
                                        val value = dataobject.getString(data)
                                        // A key updates every node whose name equals it, and keys
                                        // with no matching node are skipped.
                                        for (node: DeviceNode in mList) {
                                            if (node.name.equals(data)) {
                                                when (data) {
                                                    "CumulativeCharge" -> {
                                                        // Scaled by the node's resolution_ratio: for
                                                        // example, value "12" with ratio "0.5" becomes
                                                        // "6.0". A value or ratio that is not a number makes
                                                        // toFloat throw NumberFormatException inside this
                                                        // consumer.
                                                        node.data = (value.toFloat() * node.resolution_ratio.toFloat()).toString()
                                                    }
                                                    "loadStatus" -> {
                                                        // Only the exact text "1" means on; any other value,
                                                        // including an empty one, shows OFF.
                                                        if (value.equals("1")) {
                                                            node.data = resources.getString(R.string.ON)
                                                        } else {
                                                            node.data = resources.getString(R.string.OFF)
                                                        }
                                                    }
                                                    "temp" -> {
                                                        node.data = (value.toFloat() * node.resolution_ratio.toFloat()).toString()
                                                    }
                                                    "windpowerStatus" -> {
                                                        if (value.equals("1")) {
                                                            node.data = resources.getString(R.string.ON)
                                                        } else {
                                                            node.data = resources.getString(R.string.OFF)
                                                        }
                                                    }
                                                    "discurrent" -> {
                                                        node.data = (value.toFloat() * node.resolution_ratio.toFloat()).toString()
                                                    }
                                                    "curVolt", "PVCurr", "PVVoltage", "real_power", "sumEle", "dianwangHz", "dianwangVolt" -> {
                                                        node.data = (value.toFloat() * node.resolution_ratio.toFloat()).toString()
                                                    }
                                                    "current" -> {
                                                        node.data = (value.toFloat() * node.resolution_ratio.toFloat()).toString()
                                                    }
                                                    "panelsStatus" -> {
                                                        // "1" shows the day label and anything else shows
                                                        // night.
                                                        if (value.equals("1")) {
                                                            node.data = resources.getString(R.string.DAY)
                                                        } else {
                                                            node.data = resources.getString(R.string.NIGHT)
                                                        }
                                                    }
                                                }
                                            }

                                        }
                                        // Redraws after every key, so a report with three keys
                                        // calls refreshData three times, each time on the whole
                                        // mList.
                                        refreshData(mList)

                                    }
                                }

                            }
                        }
                    }

                }
            }
        })
        // Registering the subscription lets removeRxBus dispose it in onDestroy.
        RxSubscriptions.add(mSubscription)
    }

    /**
     * Any EventSocket closes the loading popup. Status 1 means the TCP link is up, so a toast is
     * shown and the mode icon is loaded from the device's netavatar image; other statuses only
     * close the popup.
     */
    fun registerSocketRxBus() {
        mSocketSubscription = RxBus.getDefault().toObservable(EventSocket::class.java)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<EventSocket> {
                override fun accept(er: EventSocket?) {
                    mPopupView?.dismiss()
                    er?.let { event ->
                        when (event.status) {
                            1 -> {
                                EasyToast.DEFAULT.show(resources.getString(R.string.connected_network))
                                // Reads solarBean, which exists only after the first device info
                                // callback has run.
                                Glide.with(this@DetailsNormalActivity).load("${solarBean.netavatar}")
                                    .into(findViewById<ImageView>(R.id.iv_mode))
                            }
                        }
                    }
                }
            })
        RxSubscriptions.add(mSocketSubscription)
    }

    /**
     * Tracks the Bluetooth link. On connect the TCP link is dropped, so only one link stays
     * active. Any other state shows the disabled icon and falls back to TCP through connectSocket.
     */
    fun registerBluetoothRxBus() {
        mBlueSubscription = RxBus.getDefault().toObservable(BluetoothResult::class.java)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<BluetoothResult> {
                override fun accept(er: BluetoothResult?) {
                    er?.let { event ->
                        when (event.status) {
                            BluetoothProfile.STATE_CONNECTED -> {
                                EasyToast.DEFAULT.show(resources.getString(R.string.connected_blue))
                                NettyClient.getInstance().disconnect();
                                findViewById<ImageView>(R.id.iv_mode).setImageResource(R.drawable.vector_drawable_bluetooth)
                            }
                            else -> {
                                findViewById<ImageView>(R.id.iv_mode).setImageResource(R.drawable.vector_drawable_disabled)
                                // connectSocket reconnects only when the device reported
                                // link_status 1; otherwise it shows a toast.
                                connectSocket()
                            }
                        }
                    }
                }
            })
        RxSubscriptions.add(mBlueSubscription)
    }

    /**
     * Called from onDestroy so that no handler touches views after the screen is gone.
     */
    fun removeRxBus() {
        RxSubscriptions.remove(mSubscription)
        RxSubscriptions.remove(mBlueSubscription)
        RxSubscriptions.remove(mSocketSubscription)
    }

    override fun initParam() {
        super.initParam()
    }

    /**
     * Shows a dialog asking the user to request binding to devSn. Confirm needs text in et_apply.
     * Empty text keeps the dialog open and shows a hint toast; non-empty text just closes it.
     */
    fun bindingApplyDialog(devSn: String, owner_id: Int) {
        TDialog.Builder(supportFragmentManager)
            .setLayoutRes(R.layout.dialog_bind_apply)
            .setWidth(600)
            .setHeight(800)
            .setScreenWidthAspect(this, 0.8f)
            .setScreenHeightAspect(this, 0.0f)
            .setGravity(Gravity.CENTER)
            .setTag("DialogTest")
            .setDimAmount(0.6f)
            .setCancelableOutside(true)
            .setDialogAnimationRes(R.style.animate_dialog)
            .setOnDismissListener(object : DialogInterface.OnDismissListener {
                // Nothing runs on dismiss.
                override fun onDismiss(dialog: DialogInterface?) {
                }

            })
            .setOnBindViewListener(object : OnBindViewListener {
                override fun bindView(viewHolder: BindViewHolder) {
                    // The prompt text is the serial followed by the bind_continue string.
                    viewHolder.setText(R.id.tv_tip, devSn + resources.getString(R.string.bind_continue))
                    viewHolder.setText(R.id.tv_title, resources.getString(R.string.tip))
                    viewHolder.setText(R.id.tv_cancel, resources.getString(R.string.later))
                    viewHolder.setText(R.id.tv_confirm, resources.getString(R.string.apply_bind))
                }
            })
            .addOnClickListener(
                R.id.tv_cancel,
                R.id.tv_confirm,
                R.id.tv_title
            )
            .setOnViewClickListener(object : OnViewClickListener {
                override fun onViewClick(viewHolder: BindViewHolder, view: View, tDialog: TDialog) {
                    when (view.id) {
                        // Tapping the title is registered but does nothing.
                        R.id.tv_title -> {
                        }
                        R.id.tv_cancel -> tDialog.dismiss()
                        R.id.tv_confirm -> {
                            val et_apply = viewHolder.getView(R.id.et_apply) as EditText
                            // return leaves only this click handler, so the dialog stays open for
                            // another try.
                            if (TextUtils.isEmpty(et_apply.text.toString())){
                                EasyToast.DEFAULT.show(resources.getString(R.string.bind_reason))
                                return
                            }
                            tDialog.dismiss()
                        }
                    }
                }

            })
            .setOnKeyListener(object : DialogInterface.OnKeyListener {
                override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                    // Returning false leaves key events such as Back to the dialog's default
                    // handling.
                    return false
                }
            })
            .create()
            .show()
    }

    /**
     * Subscribes to the three RxBus streams, then reads the device serial from the intent.
     */
    override fun initData() {
        super.initData()
        registerRxBus()
        registerBluetoothRxBus()
        registerSocketRxBus()
        // extras?.getString gives null when the bundle or the extra is missing. toString() then
        // stores the text "null" instead of failing.
        dev_sn = intent.extras?.getString("dev_sn").toString()
    }

    /**
     * Runs on every return to the screen, so data is reloaded after EditDevActivity or
     * ConfigActivity closes.
     */
    override fun onResume() {
        super.onResume()
        // Observable fields notify only when the value differs. Resetting to false therefore makes
        // a later set(true) count as a change, and the dataChange callback fires again for the
        // fresh info.
        viewModel.uiChange.dataChange.set(false)
        viewModel.dialogShow.set(true)
        // The two results arrive through deviceNodeChange and dataChange, which are handled in
        // initViewObservable.
        viewModel.getDeviceNodeList(dev_sn)
        viewModel.getDeviceInfoTwo(dev_sn)
    }

    /**
     * Wires the click handlers and the three view-model callbacks. The callbacks are where the
     * link is chosen and the header filled.
     */
    override fun initViewObservable() {
        super.initViewObservable()
        ImmersionBar.with(this).init()
        // Signal level, kept between device info updates
        var rssi = 0;
        // Tapping the mode icon switches links, and does nothing when no Bluetooth MAC is known.
        // With no TCP link, it asks the server for the device status and shows the loading popup
        // until the Status callback or a socket event closes it. With a TCP link up, it turns to
        // Bluetooth instead.
        findViewById<ImageView>(R.id.iv_mode).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (MainApplication.solarBean == null || TextUtils.isEmpty(MainApplication.solarBean.bluetooth_mac)) {
                    return
                }
                if (!NettyClient.getInstance().getConnectStatus()) {
                    viewModel.judgeDeviceStatus(dev_sn)
                    // The popup is created once and shown again on later taps.
                    if (mPopupView == null) {
                        mPopupView = XPopup.Builder(this@DetailsNormalActivity)
                            .asLoading(resources.getString(R.string.wait_synchronize))
                            .show()
                    } else {
                        mPopupView?.show()
                    }
                } else {
                    // getDefaultAdapter returns null on hardware without Bluetooth, and in that
                    // case the tap does nothing.
                    val mAdapter = BluetoothAdapter.getDefaultAdapter()
                    if (mAdapter != null) {
                        if (!mAdapter.isEnabled()) {
                            // Bluetooth is off: ask for location permissions, then enable it
                            EasyPermissions.create(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
                            ).callback { isAllGranted: Boolean ->
                                if (isAllGranted) {
                                    // enable() returns true only if switching on has started, and
                                    // the connect call uses the MAC from the shared device info.
                                    // If any permission is refused, the flow ends here with no
                                    // message.
                                    if (mAdapter.enable() && MainApplication.solarBean != null && !TextUtils.isEmpty(
                                            MainApplication.solarBean.bluetooth_mac
                                        )
                                    ) MainApplication.getInstance()
                                        .connect(MainApplication.solarBean.bluetooth_mac)
                                }
                            }.request(this@DetailsNormalActivity)
                        } else if (MainApplication.solarBean != null && !TextUtils.isEmpty(
                                MainApplication.solarBean.bluetooth_mac
                            )
                        ) MainApplication.getInstance()
                            .connect(MainApplication.solarBean.bluetooth_mac)
                    }
                }
            }

        })

        binding.ivSim.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Needs the loaded device info with a SIM CCID, and a stored user. The URL carries
                // the CCID and the user id.
                if (::solarBean.isInitialized && !TextUtils.isEmpty(solarBean.sim_ccid)) {
                    var value = SPUtils.getInstance().getString("User", "")
                    if (!TextUtils.isEmpty(value)) {
                        // The stored "User" JSON is parsed with Gson; text that does not parse
                        // throws JsonSyntaxException.
                        var user = Gson().fromJson<UserBean>(value, UserBean::class.java)
                        var intent = Intent(this@DetailsNormalActivity, WebviewActivity::class.java)
                        intent.putExtra(
                            "url",
                            "http://portal.example/index/iotcard/show?ids=" + solarBean.sim_ccid + "&userid=" + user.id
                        )
                        startActivity(intent)
                    }
                }
            }

        })

        // Both screens receive dev_sn. ConfigActivity also gets the readings recorded by
        // refreshData, which arrive as null extras if no list has loaded yet.
        findViewById<TextView>(R.id.tv_edit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var intent = Intent(this@DetailsNormalActivity, EditDevActivity::class.java)
                intent.putExtra("dev_sn", dev_sn)
                startActivity(intent)
            }
        })
        findViewById<LinearLayout>(R.id.btn_set).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var intent = Intent(this@DetailsNormalActivity, ConfigActivity::class.java)
                intent.putExtra("dev_sn", dev_sn)
                intent.putExtra("RealPower", mRealPower)
                intent.putExtra("PVVoltage", mPVVoltage)
                intent.putExtra("PVCurr", mPVCurr)
                intent.putExtra("IntervalEle", mIntervalEle)
                startActivity(intent)
            }
        })

        // Any change of Status closes the loading popup. When the server reports the device
        // online, the Bluetooth client is closed and TCP is opened instead.
        viewModel.uiChange.Status.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                mPopupView?.dismiss()
                if (viewModel.uiChange.Online.get()) {
                    // 在线
                    if (MainApplication.getInstance().mBlufiClient != null) {
                        MainApplication.getInstance().mBlufiClient.close()
                        // Keeps mConnected in step with the closed client.
                        MainApplication.mConnected = false
                    }
                    connectSocket()
                }
            }
        })

        // Handles each node-list result. A null result changes nothing. A result without
        // tablemake_fields still updates moreUrl but skips both the alarms and the nodes.
        viewModel.deviceNodeChange.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (viewModel.deviceNodeListResultObj.get() == null) {
                    return
                }

                val result = viewModel.deviceNodeListResultObj.get() as DeviceNodeListResult
                moreUrl = result.moreUrl
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(result.caiji_time * 1000))
                if (result.tablemake_fields == null) {
                    return
                }
                if (result.alarmInfo != null) {
                    refreshingWarningData(result.alarmInfo)
                }
                // mList now refers to the result's own list, which refreshData and later reports
                // change in place.
                mList = result.tablemake_fields
                refreshData(mList)
            }
        })

        // Runs after each device info load. It stores the device locally and in MainApplication,
        // then chooses the link: TCP when link_status is 1, Bluetooth when a MAC is known, and
        // nothing otherwise. Finally it fills the header.
        viewModel.uiChange.dataChange.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // A null deviceObj makes this cast throw.
                solarBean = viewModel.deviceObj.get() as SolarBean
                MainApplication.solarBean = solarBean
                if (MainApplication.solarBean.link_status == 1) {
                    // The host comes from the device record's fuwuqiIp and the port is a fixed
                    // number. Both are static fields on NettyClient and are set before connectAsyn
                    // is called.
                    NettyClient.HOST = MainApplication.solarBean.fuwuqiIp
                    NettyClient.TCP_PORT = 8190
                    // A TCP link that is already up is kept rather than reconnected.
                    if (!NettyClient.getInstance().getConnectStatus()) {
                        NettyClient.getInstance().connectAsyn()
                    }
                } else if (!TextUtils.isEmpty(MainApplication.solarBean.bluetooth_mac)) {
                    // Follows the same permission, enable and connect path as a tap on the mode
                    // icon.
                    val mAdapter = BluetoothAdapter.getDefaultAdapter()
                    if (mAdapter != null) {
                        if (!mAdapter.isEnabled()) {
                            // Bluetooth is off: ask for location permissions, then enable it
                            EasyPermissions.create(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
                            ).callback { isAllGranted: Boolean ->
                                if (isAllGranted) {
                                    if (mAdapter.enable() && MainApplication.solarBean != null && !TextUtils.isEmpty(
                                            MainApplication.solarBean.bluetooth_mac
                                        )
                                    ) MainApplication.getInstance()
                                        .connect(MainApplication.solarBean.bluetooth_mac)
                                }
                            }.request(this@DetailsNormalActivity)
                        } else if (MainApplication.solarBean != null && !TextUtils.isEmpty(
                                MainApplication.solarBean.bluetooth_mac
                            )
                        ) MainApplication.getInstance()
                            .connect(MainApplication.solarBean.bluetooth_mac)
                    }
                }

                binding.tvVersion.setText(solarBean.fwVersion)
                // Without a CCID the SIM icon is grey. With one, it shows the normal icon, which
                // blinks when is_sim_jiangdq is positive.
                if (TextUtils.isEmpty(solarBean.sim_ccid)) {
                    binding.ivSim.setImageResource(R.mipmap.sdcard_gray)
                } else {
                    binding.ivSim.setImageResource(R.mipmap.sdcard)
                    if (solarBean.is_sim_jiangdq > 0) {
                        val alphas = AlphaAnimation(0.0f, 1.0f) // 淡入到淡出
                        // Each fade takes 500 ms, and with REVERSE one full hidden-shown-hidden
                        // cycle takes one second.
                        alphas.duration = 500
                        alphas.interpolator = LinearInterpolator()
                        alphas.repeatCount = Animation.INFINITE //重复次数
                        alphas.repeatMode = Animation.REVERSE //反转 还原
                        binding.ivSim.animation = alphas
                    }
                }

                // When the product serial contains this marker, the voltage line is hidden and the
                // head image shows the company_logo resource; otherwise the voltage line shows and
                // the head image is hidden.
                if (solarBean.product_sn.contains("LANRUI")) {
                    binding.tvVoltage.setVisibility(View.GONE)
                    binding.ivHead.setVisibility(View.VISIBLE)
                    Glide.with(applicationContext)
                        .load(R.mipmap.company_logo)
                        .placeholder(R.mipmap.company_logo)
                        .into(binding.ivHead)
                } else {
                    binding.ivHead.setVisibility(View.GONE)
                    binding.tvVoltage.setVisibility(View.VISIBLE)
                }
                // Maps client_rssi to a level from 0 to 5 for the signal view, five units per
                // step: for example, 12 falls in (10, 15] and gives 2. Zero or negative values
                // match no branch and leave rssi at its previous value, which is 0 on the first
                // load.
                if (solarBean.client_rssi > 0 && solarBean.client_rssi <= 5) {
                    rssi = 0;
                } else if (solarBean.client_rssi > 5 && solarBean.client_rssi <= 10) {
                    rssi = 1;
                } else if (solarBean.client_rssi > 10 && solarBean.client_rssi <= 15) {
                    rssi = 2;
                } else if (solarBean.client_rssi > 15 && solarBean.client_rssi <= 20) {
                    rssi = 3;
                } else if (solarBean.client_rssi > 20 && solarBean.client_rssi <= 25) {
                    rssi = 4;
                } else if (solarBean.client_rssi > 25) {
                    rssi = 5;
                }
                binding.signal.setSignalValue(rssi)
                // Prefers deviceName and falls back to name when deviceName is null or empty.
                var name = if (!TextUtils.isEmpty(viewModel.deviceObj.get()?.deviceName))
                    SpannableString(resources.getString(R.string.name) + "：" + viewModel.deviceObj.get()?.deviceName)
                else SpannableString(resources.getString(R.string.name) + "：" + viewModel.deviceObj.get()?.name)
                // Only characters 0 to 4 get color_777; the labels below each use their own fixed
                // length.
                name.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.color_777)),
                    0,
                    5,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                findViewById<TextView>(R.id.tv_name).text = name


                // A null productName is joined as the text "null", and the same holds for the
                // serial, voltage and address lines.
                var type = SpannableString(
                    resources.getString(R.string.type) + "：" +
                            viewModel.deviceObj.get()?.productName
                )
                type.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.color_777)),
                    0,
                    6,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                findViewById<TextView>(R.id.tv_type).text = type

                var number = SpannableString(
                    resources.getString(R.string.number) + "：" +
                            viewModel.deviceObj.get()?.dev_sn
                )
                number.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.color_777)),
                    0,
                    5,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.tvNo.text = number

                var voltage = SpannableString(
                    resources.getString(R.string.voltage) + "：" + viewModel.deviceObj.get()
                        ?.pwV
                )
                voltage.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.color_777)),
                    0,
                    3,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.tvVoltage.text = voltage

                var address = SpannableString(
                    resources.getString(R.string.address) + "：" + viewModel.deviceObj.get()
                        ?.addressinfo
                )
                address.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.color_777)),
                    0,
                    5,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.tvAddress.text = address
                // Values other than 0, 1 and 2, or a null device, leave the link label unchanged.
                when (viewModel.deviceObj.get()?.link_status) {
                    0 -> {
                        findViewById<TextView>(R.id.tv_link).setText(resources.getString(R.string.offline))
                    }
                    1 -> {
                        findViewById<TextView>(R.id.tv_link).setText(resources.getString(R.string.online))
                    }
                    2 -> {
                        findViewById<TextView>(R.id.tv_link).setText(resources.getString(R.string.fault))
                    }
                }
            }
        })
    }

    /**
     * Opens the TCP link for the shared device when the server reports it online (link_status 1),
     * and keeps a link that is already up. Any other status only shows a toast. With no device
     * loaded yet it does nothing.
     */
    fun connectSocket() {
        if (MainApplication.solarBean != null) {
            if (MainApplication.solarBean.link_status == 1) {
                NettyClient.HOST = MainApplication.solarBean.fuwuqiIp
                NettyClient.TCP_PORT = 8190
                if (!NettyClient.getInstance().getConnectStatus()) {
                    NettyClient.getInstance().connectAsyn()
                }
            } else {
                EasyToast.DEFAULT.show(resources.getString(R.string.device_cannot_connect))
            }
        }
    }

    /**
     * Sets the eight alarm indicators from the keys alarm0 to alarm7. It walks a copy of the list
     * from the end, so removing a handled entry does not shift the entries still to visit. Other
     * keys and null keys are ignored.
     */
    fun refreshingWarningData(list: List<DeviceAlarmInfo>) {
        var newList: MutableList<DeviceAlarmInfo> = mutableListOf()
        list.forEach {
            newList.add(it)
        }
        for (i in newList.size - 1 downTo 0) {
            if (newList[i].key != null) {
                when (newList[i].key) {
                    "alarm0" -> {
                        // A value of 1 shows bg_not_in and anything else shows bg_in. With
                        // duplicate keys, the entry nearest the front wins because it is visited
                        // last: alarm0 with 0 at index 3 and alarm0 with 1 at index 0 ends on
                        // bg_not_in.
                        if (newList[i].value == 1) {
                            findViewById<LinearLayout>(R.id.tv_zhiliuqianya_icon)
                                .setBackgroundResource(R.drawable.bg_not_in)
                        } else {
                            findViewById<LinearLayout>(R.id.tv_zhiliuqianya_icon)
                                .setBackgroundResource(R.drawable.bg_in)
                        }
                        newList.removeAt(i)
                    }
                    "alarm1" -> {
                        if (newList[i].value == 1) {
                            findViewById<LinearLayout>(R.id.tv_zhiliuguoya_icon)
                                .setBackgroundResource(R.drawable.bg_not_in)
                        } else {
                            findViewById<LinearLayout>(R.id.tv_zhiliuguoya_icon)
                                .setBackgroundResource(R.drawable.bg_in)
                        }
                        newList.removeAt(i)
                    }
                    "alarm2" -> {
                        if (newList[i].value == 1) {
                            findViewById<LinearLayout>(R.id.tv_jiaoliuqianya_icon)
                                .setBackgroundResource(R.drawable.bg_not_in)
                        } else {
                            findViewById<LinearLayout>(R.id.tv_jiaoliuqianya_icon)
                                .setBackgroundResource(R.drawable.bg_in)
                        }
                        newList.removeAt(i)
                    }
                    "alarm3" -> {
                        if (newList[i].value == 1) {
                            findViewById<LinearLayout>(R.id.tv_jiaoliuguoya_icon)
                                .setBackgroundResource(R.drawable.bg_not_in)
                        } else {
                            findViewById<LinearLayout>(R.id.tv_jiaoliuguoya_icon)
                                .setBackgroundResource(R.drawable.bg_in)
                        }
                        newList.removeAt(i)
                    }
                    "alarm4" -> {
                        if (newList[i].value == 1) {
                            findViewById<LinearLayout>(R.id.tv_pinlvguodi_icon)
                                .setBackgroundResource(R.drawable.bg_not_in)
                        } else {
                            findViewById<LinearLayout>(R.id.tv_pinlvguodi_icon)
                                .setBackgroundResource(R.drawable.bg_in)
                        }
                        newList.removeAt(i)
                    }
                    "alarm5" -> {
                        if (newList[i].value == 1) {
                            findViewById<LinearLayout>(R.id.tv_pinlvguogao_icon)
                                .setBackgroundResource(R.drawable.bg_not_in)
                        } else {
                            findViewById<LinearLayout>(R.id.tv_pinlvguogao_icon)
                                .setBackgroundResource(R.drawable.bg_in)
                        }
                        newList.removeAt(i)
                    }
                    "alarm6" -> {
                        if (newList[i].value == 1) {
                            findViewById<LinearLayout>(R.id.tv_guorebaohu_icon)
                                .setBackgroundResource(R.drawable.bg_not_in)
                        } else {
                            findViewById<LinearLayout>(R.id.tv_guorebaohu_icon)
                                .setBackgroundResource(R.drawable.bg_in)
                        }
                        newList.removeAt(i)
                    }
                    "alarm7" -> {
                        if (newList[i].value == 1) {
                            findViewById<LinearLayout>(R.id.tv_guodaobaohu_icon)
                                .setBackgroundResource(R.drawable.bg_not_in)
                        } else {
                            findViewById<LinearLayout>(R.id.tv_guodaobaohu_icon)
                                .setBackgroundResource(R.drawable.bg_in)
                        }
                        newList.removeAt(i)
                    }
                }
            }
        }
    }

    /**
     * Moves four fields to fixed slots, then writes the fields that have their own views and
     * records the values sent to ConfigActivity.
     */
    fun refreshData(list: List<DeviceNode>) {
        // Each swap changes the caller's list in place, here mList. The displaced node lands at
        // index i, which the loop has already passed, so it is not examined again: for example,
        // [a, b, curVolt] becomes [a, curVolt, b]. Every target slot up to 3 must exist, or swap
        // throws IndexOutOfBoundsException.
        for (i in list.indices) {
            if (list[i].field.equals("CumulativeCharge")) {
                Collections.swap(list, i, 0);
            } else if (list[i].field.equals("curVolt")) {
                Collections.swap(list, i, 1);
            } else if (list[i].field.equals("windpowerStatus")) {
                Collections.swap(list, i, 2);
            } else if (list[i].field.equals("panelsStatus")) {
                Collections.swap(list, i, 3);
            }
        }
        var newList: MutableList<DeviceNode> = mutableListOf()
        list.forEach {
            newList.add(it)
        }
        // Walking backwards keeps index i pointing at the same node in both list and newList,
        // because removeAt(i) only shifts entries already visited. That is why list[i] and
        // newList[i] can be mixed below.
        for (i in newList.size - 1 downTo 0) {
            when (newList[i].field) {
                "PVCurr" -> {
                    // Units are appended here: amperes for PVCurr and volts for PVVoltage, while
                    // real_power and sumEle are shown without a unit.
                    findViewById<TextView>(R.id.tv_guangfudianliu).setText(list[i].data + "A")
                    mPVCurr = list[i].data
                    newList.removeAt(i)
                }
                "PVVoltage" -> {
                    findViewById<TextView>(R.id.tv_guangfudianya).setText(list[i].data + "V")
                    mPVVoltage = list[i].data
                    newList.removeAt(i)
                }
                "real_power" -> {
                    findViewById<TextView>(R.id.tv_ShiShiGongLv).setText(list[i].data)
                    mRealPower = list[i].data
                    newList.removeAt(i)
                }
                "intervalEle" -> {
                    // Recorded for ConfigActivity only; no view is updated.
                    mIntervalEle = list[i].data
                }
                "solartype" -> {
                    // newList holds the same node objects as list, so this renames the node in
                    // mList too, and a later refresh no longer sees it as solartype.
                    newList[i].field = "more"
                    newList[i].title = resources.getString(R.string.more)
                }
                "sumEle" -> {
                    findViewById<TextView>(R.id.tv_zongfadianliang).setText(list[i].data)
                    newList.removeAt(i)
                }
                "dianwangHz" -> {
                    // The data and the node's unit are joined with a space: data "50.0" with unit
                    // "Hz" shows "50.0 Hz".
                    findViewById<TextView>(R.id.lv_dianwangHz).setText(
                        list[i].data + " " + list[i].unit
                    )
                    newList.removeAt(i)
                }
                "dianwangVolt" -> {
                    findViewById<TextView>(R.id.lv_dianwangVolt).setText(
                        list[i].data + " " + list[i].unit
                    )
                    newList.removeAt(i)
                }
            }
        }
    }

    /**
     * Drops the subscriptions first. It then closes the Bluetooth client, clears the shared
     * reference and flag, and disconnects TCP if it is up, so neither link outlives the screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        removeRxBus()
        if (MainApplication.getInstance().mBlufiClient != null) {
            MainApplication.getInstance().mBlufiClient.close()
            MainApplication.getInstance().mBlufiClient = null
            MainApplication.mConnected = false
        }
        if (NettyClient.getInstance().getConnectStatus()) {
            NettyClient.getInstance().disconnect()
        }
    }

    /**
     * Layout the base class binds for this screen.
     */
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_details_normal
    }

    /**
     * BR.viewModel is the layout variable that receives the view model.
     */
    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /**
     * A result with request code 1 retries the Bluetooth connect to the shared device's MAC,
     * whatever the result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PERMISSION) {
            if (MainApplication.solarBean != null && !TextUtils.isEmpty(
                    MainApplication.solarBean.bluetooth_mac
                )
            ) MainApplication.getInstance().connect(MainApplication.solarBean.bluetooth_mac)
        }
    }
}
