/*
 * Shows one device's detail screen: its header info, a list of live data points and its connection
 * state over TCP or Bluetooth. Startup registers three RxBus subscriptions and reads dev_sn. Each
 * resume asks the view model for the node list and device info, and observable callbacks in
 * initViewObservable render the results and open a connection. When device info arrives, a TCP
 * connection through NettyClient is used if link_status is 1, otherwise Bluetooth through
 * MainApplication. Live "reportData" messages update the shared mList in place and re-render it
 * through refreshData. onDestroy drops the subscriptions and closes both connections.
 */
package com.dalnenia.teststation.ui.details

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.Observable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.haoge.easyandroid.easy.EasyPermissions
import com.haoge.easyandroid.easy.EasyToast
import com.jaeger.library.StatusBarUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.dalnenia.teststation.BR
import com.dalnenia.teststation.R
import com.dalnenia.teststation.base.BluetoothResult
import com.dalnenia.teststation.base.MainApplication
import com.dalnenia.teststation.databinding.ActivityDetailsNormalOrangeBinding
import com.dalnenia.teststation.netty.CommandResult
import com.dalnenia.teststation.netty.EventSocket
import com.dalnenia.teststation.netty.NettyClient
import com.dalnenia.teststation.netty.NettyMsgAnalyse
import com.dalnenia.teststation.netty.NettySendCommandBean
import com.dalnenia.teststation.ui.editdevice.EditDevActivity
import com.dalnenia.teststation.ui.paramconfig.ConfigOrangActivity
import com.dalnenia.teststation.ui.webview.WebviewActivity
import com.timmy.tdialog.TDialog
import com.timmy.tdialog.base.BindViewHolder
import com.timmy.tdialog.listener.OnBindViewListener
import com.timmy.tdialog.listener.OnViewClickListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date

import me.goldze.mvvmhabit.base.BaseActivity
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.bus.RxSubscriptions
import me.goldze.mvvmhabit.entity.DeviceNode
import me.goldze.mvvmhabit.entity.DeviceNodeListResult
import me.goldze.mvvmhabit.entity.SolarBean
import me.goldze.mvvmhabit.entity.UserBean
import me.goldze.mvvmhabit.utils.SPUtils
import me.goldze.mvvmhabit.widget.ScaleImageTextButton

class DetailsNormalOrangActivity : BaseActivity<ActivityDetailsNormalOrangeBinding, DetailsNormalOrangViewModel>() {
    /**
     * Live command and data messages from the TCP channel, handled by registerRxBus; removed again
     * in removeRxBus.
     */
    private var mSubscription: Disposable? = null
    /**
     * Bluetooth connection state events; a connect switches the mode icon to Bluetooth and a
     * disconnect falls back to TCP.
     */
    private var mBlueSubscription: Disposable? = null
    /**
     * Loading popup shown while the device status is checked; created once, then reused, and
     * dismissed by a socket event or a Status change.
     */
    private var mPopupView:BasePopupView ?= null
    /**
     * Created in initRecycleView, which initViewObservable calls before any observable callback
     * can use the adapter.
     */
    lateinit var mAdapter: BaseQuickAdapter<DeviceNode, BaseViewHolder>
    private var mSocketSubscription: Disposable? = null
    /**
     * Taken from the launching intent in initData; every view model request and outgoing command
     * is keyed by it.
     */
    lateinit var dev_sn: String
    lateinit var more: DeviceNode
    var moreAdded: Boolean = false
    lateinit var solarBean: SolarBean
    private val REQUEST_PERMISSION = 1

    /**
     * Current node list; replaced when a node list result arrives and mutated in place by
     * reportData messages, so both paths render the same DeviceNode objects.
     */
    var mList: List<DeviceNode> = ArrayList()
    /**
     * Filled only after a LOGIN_SUCCESS message, from the saved "userSn" preference.
     */
    lateinit var userSn:String
    /**
     * Link opened by the "more" row; an empty value makes that row show a toast instead.
     */
    var moreUrl=""

    /**
     * Handles every CommandResult on the main thread: a successful login triggers a data sync
     * request, and "reportData" payloads are written into the matching nodes of mList.
     */
    fun registerRxBus() {
        mSubscription = RxBus.getDefault().toObservable(CommandResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { commandResult ->
                if (commandResult.code>0) {
                    // After the TCP login succeeds, requests a data sync for this device using the
                    // saved token and user serial; a missing preference is sent as an empty
                    // string.
                    if (commandResult.code==NettyMsgAnalyse.LOGIN_SUCCESS){
                        val token = SPUtils.getInstance().getString("token", "")
                        userSn = SPUtils.getInstance().getString("userSn", "")
                        NettySendCommandBean.commandSynData(token, dev_sn,userSn)
                    }
                }
                // Messages with no devSn are treated as addressed to this screen; messages for
                // other devices are ignored.
                if (TextUtils.isEmpty(commandResult.devSn) || dev_sn == commandResult.devSn) {
                    if (commandResult.jsonObject != null) {
                        if (commandResult.jsonObject.has("action")) {
                            val action = commandResult.jsonObject.getString("action")
                            // Only "reportData" is handled; any other action is dropped.
                            when (action) {
                                "reportData" -> {
                                    val jsonObject = commandResult.jsonObject.getJSONObject("data")
                                    // Each key in "data" is matched against node names, and one
                                    // payload can update several nodes.
                                    val keyIter: Iterator<String> = jsonObject.keys()
                                    while (keyIter.hasNext()) {
                                        val key = keyIter.next()
                                        val value = jsonObject.getString(key)
                                        for (deviceNode in mList) {
                                            if (deviceNode.name == key) {
                                                // Numeric fields are scaled by the node's
                                                // resolution_ratio, e.g. value "125" with ratio
                                                // "0.1" becomes "12.5". A non-numeric value makes
                                                // toFloat throw inside the subscriber. The three
                                                // status fields map "1" to ON or DAY and any other
                                                // value to OFF or NIGHT.
                                                when (key) {
                                                    "CumulativeCharge" -> deviceNode.data = (value.toFloat()*deviceNode.resolution_ratio.toFloat()).toString()
                                                    "discurrent" -> deviceNode.data = (value.toFloat()*deviceNode.resolution_ratio.toFloat()).toString()
                                                    "temp" -> deviceNode.data = (value.toFloat()*deviceNode.resolution_ratio.toFloat()).toString()
                                                    "current" -> deviceNode.data = (value.toFloat()*deviceNode.resolution_ratio.toFloat()).toString()
                                                    "curVolt" -> deviceNode.data = (value.toFloat()*deviceNode.resolution_ratio.toFloat()).toString()
                                                    "windpowerStatus" -> if (value == "1") {
                                                        deviceNode.data = resources.getString(R.string.ON)
                                                    } else {
                                                        deviceNode.data = resources.getString(R.string.OFF)
                                                    }
                                                    "loadStatus" -> if (value == "1") {
                                                        deviceNode.data = resources.getString(R.string.ON)
                                                    } else {
                                                        deviceNode.data = resources.getString(R.string.OFF)
                                                    }
                                                    "panelsStatus" -> if (value == "1") {
                                                        deviceNode.data = resources.getString(R.string.DAY)
                                                    } else {
                                                        deviceNode.data = resources.getString(R.string.NIGHT)
                                                    }
                                                }
                                            }
                                        }
                                        // Runs once per key in the payload, so a payload with five
                                        // keys re-renders the list five times.
                                        refreshData(mList)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        //将订阅者加入管理站
        RxSubscriptions.add(mSubscription)
    }

    /**
     * Reacts to socket state events: any event dismisses the loading popup, and status 1 means the
     * TCP link is up.
     */
    fun registerSocketRxBus() {
        //订阅接收消息
        mSocketSubscription = RxBus.getDefault().toObservable(EventSocket::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { eventSocket ->
                mPopupView?.dismiss()
                if (eventSocket.status==1) {
                    EasyToast.DEFAULT.show(resources.getString(R.string.connected_network))
                    // Puts the device's network avatar in the mode icon; solarBean must already be
                    // set by the dataChange callback, or the lateinit access throws.
                    Glide.with(this@DetailsNormalOrangActivity)
                        .load("${solarBean.netavatar}")
                        .into(findViewById<ImageView>(R.id.iv_mode))
                }
            }
        //将订阅者加入管理站
        RxSubscriptions.add(mSocketSubscription)
    }

    /**
     * Switches between transports: a Bluetooth connect closes the TCP client, and any other state
     * shows the disabled icon and tries TCP again through connectSocket.
     */
    fun registerBluetoothRxBus() {
        //订阅接收消息
        mBlueSubscription = RxBus.getDefault().toObservable(BluetoothResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { bluetoothResult ->
                if (bluetoothResult.status==BluetoothProfile.STATE_CONNECTED) {
                    EasyToast.DEFAULT.show(resources.getString(R.string.connected_blue))
                    NettyClient.getInstance().disconnect()
                    findViewById<ImageView>(R.id.iv_mode).setImageResource(R.drawable.vector_drawable_bluetooth);
                }else{
                    findViewById<ImageView>(R.id.iv_mode).setImageResource(R.drawable.vector_drawable_disabled);
                    connectSocket()
                }
            }
        //将订阅者加入管理站
        RxSubscriptions.add(mBlueSubscription)
    }

    /**
     * Undoes the three registrations; called from onDestroy so the subscribers stop touching this
     * Activity's views.
     */
    fun removeRxBus() {
        RxSubscriptions.remove(mSubscription)
        RxSubscriptions.remove(mBlueSubscription)
        RxSubscriptions.remove(mSocketSubscription)
    }

    override fun initParam() {
        super.initParam()
        ImmersionBar.with(this).init()
    }


    /**
     * Subscriptions are registered before dev_sn is set, so a message arriving early would read
     * dev_sn before it exists.
     */
    override fun initData() {
        super.initData()
        registerRxBus()
        registerBluetoothRxBus()
        registerSocketRxBus()
        // Uses a string template, so a missing extra becomes the text "null" instead of a null
        // value.
        dev_sn = "${intent.extras?.getString("dev_sn")}"
    }

    override fun onResume() {
        super.onResume()
        // Resets the flag so the device info load that follows can raise its change callback
        // again.
        viewModel.uiChange.dataChange.set(false)
        viewModel.dialogShow.set(true)
        // Both requests run on every resume, so coming back from the edit or config screens
        // reloads the list and the header.
        viewModel.getDeviceNodeList(dev_sn)
        viewModel.getDeviceInfoTwo(dev_sn)

    }

    override fun initViewObservable() {
        super.initViewObservable()
        StatusBarUtil.setColor(this, resources.getColor(R.color.statusBar), 0)
        StatusBarUtil.setLightMode(this)
        //信号强度等级，在多次刷新之间保留
        var power = 0
        initRecycleView()

        // Tapping the mode icon matters only when the device has a Bluetooth MAC. With TCP
        // connected it switches to Bluetooth, first asking for location permission and enabling
        // the adapter if it is off. Without TCP it asks the view model for the device status and
        // shows the loading popup.
        findViewById<ImageView>(R.id.iv_mode).setOnClickListener {
            if (MainApplication.solarBean != null && !TextUtils.isEmpty(MainApplication.solarBean.bluetooth_mac)) {
                if (NettyClient.getInstance().connectStatus) {
                    val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                    if (mBluetoothAdapter != null) {
                        if (!mBluetoothAdapter.isEnabled) {
                            // The Bluetooth adapter is enabled, and the connection started, only
                            // after the location permissions are granted; a denial does nothing.
                            EasyPermissions.create(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)
                                .callback { granted ->
                                    if (granted) {
                                        if (mBluetoothAdapter.enable()) {
                                            if (MainApplication.solarBean != null && !TextUtils.isEmpty(
                                                    MainApplication.solarBean.bluetooth_mac
                                                )
                                            ) {
                                                MainApplication.getInstance().connect(
                                                    MainApplication.solarBean.bluetooth_mac
                                                )
                                            }
                                        }
                                    }
                                }
                                .request(this@DetailsNormalOrangActivity) //权限的请求执行类，最好和使用的Activity传递过去
                        } else if (MainApplication.solarBean != null && !TextUtils.isEmpty(MainApplication.solarBean.bluetooth_mac)) {
                            MainApplication.getInstance()
                                .connect(MainApplication.solarBean.bluetooth_mac)
                        }
                    }
                } else {
                    // The result comes back through uiChange.Status, whose callback dismisses this
                    // popup.
                    viewModel.judgeDeviceStatus(dev_sn)
                    if (mPopupView == null) {
                        mPopupView = XPopup.Builder(this@DetailsNormalOrangActivity)
                            .asLoading(resources.getString(R.string.wait_synchronize))
                            .show()
                    } else {
                        mPopupView?.show()
                    }
                }
            }

        }

        binding.ivSim.setOnClickListener {
            // Needs the loaded device info with a SIM CCID, and a saved "User" JSON. Without
            // either, the tap does nothing.
            if (::solarBean.isInitialized && !TextUtils.isEmpty(solarBean.sim_ccid)){
                val string = SPUtils.getInstance().getString("User", "")
                if (!TextUtils.isEmpty(string)) {
                    val gson = Gson()
                    val userBean = gson.fromJson(
                        string,
                        UserBean::class.java
                    )
                    val intent = Intent(this@DetailsNormalOrangActivity, WebviewActivity::class.java)
                    // Opens the SIM card page in WebviewActivity, passing the card's CCID and the
                    // saved user's id as query parameters.
                    intent.putExtra("url","http://portal.example/index/iotcard/show?ids=${solarBean.sim_ccid}&userid=${userBean.id}")
                    startActivity(intent)
                }
            }
        }

        // The edit screen opens only after location permission is granted; a denial shows a long
        // toast asking the user to turn it on manually.
        findViewById<TextView>(R.id.tv_edit).setOnClickListener {
            EasyPermissions.create(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .callback {
                    if (it) {
                        val intent = Intent(this@DetailsNormalOrangActivity, EditDevActivity::class.java)
                        intent.putExtra("dev_sn", dev_sn)
                        startActivity(intent)
                    } else {
                        Toast.makeText(this@DetailsNormalOrangActivity, "请手动开启定位权限,否则无法获取到设备位置", Toast.LENGTH_LONG).show()
                    }
                }
                .request(this@DetailsNormalOrangActivity)
        }

        findViewById<ScaleImageTextButton>(R.id.btn_set).setOnClickListener {
            val intent = Intent(this@DetailsNormalOrangActivity, ConfigOrangActivity::class.java)
            intent.putExtra("dev_sn", dev_sn)
            startActivity(intent)
        }

        // Fires when the status check finishes. If the device is online, any Bluetooth client is
        // closed and marked disconnected before TCP is tried.
        viewModel.uiChange.Status.addOnPropertyChangedCallback(object: Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                mPopupView?.dismiss()
                if (viewModel.uiChange.Online.get()){
                    if (MainApplication.getInstance().mBlufiClient != null) {
                        MainApplication.getInstance().mBlufiClient.close()
                        MainApplication.mConnected = false
                    }
                    connectSocket()
                }
            }
        })
        // Renders a node list result. A missing result or a null tablemake_fields shows the empty
        // view; otherwise mList is replaced and rendered.
        viewModel.deviceNodeChange.addOnPropertyChangedCallback(object: Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, i: Int) {
                if (viewModel.deviceNodeListResultObj.get() != null ) {
                    val result = viewModel.deviceNodeListResultObj.get() as DeviceNodeListResult
                    moreUrl = result.moreUrl
                    val caiji_time = result.caiji_time
                    // The formatted collection time is not stored; caiji_time is read as seconds
                    // and multiplied by 1000 for Date.
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(caiji_time * 1000))
                    if (result.tablemake_fields == null) {
                        mAdapter.setEmptyView(R.layout.empty_view_s)
                        return
                    }
                    mList = result.tablemake_fields

                    refreshData(mList)
                } else {
                    mAdapter.setEmptyView(R.layout.empty_view_s)
                }
            }
        })

        // Renders device info. It stores the bean globally, where connectSocket and the click
        // handlers read it, picks a transport, then fills the header views.
        viewModel.uiChange.dataChange.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // The cast throws if deviceObj is empty or holds another type when the flag
                // changes.
                solarBean = viewModel.deviceObj.get() as SolarBean
                MainApplication.solarBean = solarBean
                // link_status 1 selects TCP on the device's server IP at port 8190, connecting
                // only when not already connected. Any other status falls back to Bluetooth if a
                // MAC is known.
                if (MainApplication.solarBean.link_status == 1) {
                    NettyClient.HOST = MainApplication.solarBean.fuwuqiIp
                    NettyClient.TCP_PORT = 8190
                    if (!NettyClient.getInstance().connectStatus) {
                        NettyClient.getInstance().connectAsyn()
                    }
                }else{
                    if (!TextUtils.isEmpty(MainApplication.solarBean.bluetooth_mac)) {
                        val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                        if (mBluetoothAdapter != null) {
                            // With the adapter already on, it connects at once; otherwise the same
                            // permission-then-enable path used by the mode icon runs.
                            if (mBluetoothAdapter.isEnabled){
                                if (MainApplication.solarBean != null && !TextUtils.isEmpty(MainApplication.solarBean.bluetooth_mac)) {
                                    MainApplication.getInstance()
                                        .connect(MainApplication.solarBean.bluetooth_mac)
                                }
                            }else{
                                EasyPermissions.create(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)
                                    .callback { granted ->
                                        if (granted) {
                                            if (mBluetoothAdapter.enable()) {
                                                if (MainApplication.solarBean != null && !TextUtils.isEmpty(
                                                        MainApplication.solarBean.bluetooth_mac
                                                    )
                                                ) {
                                                    MainApplication.getInstance().connect(
                                                        MainApplication.solarBean.bluetooth_mac
                                                    )
                                                }
                                            }
                                        }
                                    }.request(this@DetailsNormalOrangActivity)
                            }
                        }
                    }
                }
                binding.tvVersion.text = solarBean.fwVersion
                // A gray SIM icon means no card CCID; with a CCID and a positive is_sim_jiangdq,
                // the icon fades 0→1 in 500 ms and reverses without end.
                if (TextUtils.isEmpty(solarBean.sim_ccid)) {
                    binding.ivSim.setImageResource(R.mipmap.sdcard_gray)
                }else{
                    binding.ivSim.setImageResource(R.mipmap.sdcard)
                    if (solarBean.is_sim_jiangdq>0){
                        //闪烁
                        val alphaAnimation = AlphaAnimation(0f, 1f)
                        alphaAnimation.duration = 500
                        alphaAnimation.interpolator = LinearInterpolator()
                        alphaAnimation.repeatCount = Animation.INFINITE
                        alphaAnimation.repeatMode = Animation.REVERSE
                        binding.ivSim.animation = alphaAnimation

                    }
                }
                // Product serials containing this marker show a logo in place of the voltage line.
                if (solarBean.product_sn.contains("LANRUI")){
                    binding.tvVoltage.visibility = View.GONE
                    binding.ivHead.visibility = View.VISIBLE
                    Glide.with(applicationContext).load(R.mipmap.company_logo).placeholder(R.mipmap.company_logo).into(binding.ivHead)
                }else{
                    binding.ivHead.visibility = View.GONE
                    binding.tvVoltage.visibility = View.VISIBLE
                }
                val client_rssi = solarBean.client_rssi
                // Maps RSSI to a 0–5 signal level in steps of 5, upper bound inclusive: 12 gives
                // 2, 25 gives 4, 26 or more gives 5.
                if (client_rssi > 0 && client_rssi <= 5) {
                    power = 0
                } else if (client_rssi > 5 && client_rssi <= 10) {
                    power = 1
                } else if (client_rssi > 10 && client_rssi <= 15) {
                    power = 2
                } else if (client_rssi > 15 && client_rssi <= 20) {
                    power = 3
                } else if (client_rssi > 20 && client_rssi <= 25) {
                    power = 4
                } else if (client_rssi > 25) {
                    power = 5
                }
                binding.signal.setSignalValue(power)
                // Uses deviceName when it is non-empty, otherwise falls back to name.
                val nameText = if (!TextUtils.isEmpty(viewModel.deviceObj.get()?.deviceName)) "${resources.getString(R.string.name)}：${viewModel.deviceObj.get()?.deviceName}" else "${resources.getString(
                    R.string.name
                )}：${viewModel.deviceObj.get()?.name}"
                val nameSpan = SpannableString(nameText)
                // Each header line colors its first three characters, the label part, in gray; the
                // same span pattern repeats for the lines below.
                nameSpan.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_777)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                findViewById<TextView>(R.id.tv_name).text = nameSpan
                val typeText = "${resources.getString(R.string.type)}：${viewModel.deviceObj.get()?.productName}"
                val typeSpan = SpannableString(typeText)
                typeSpan.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_777)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                findViewById<TextView>(R.id.tv_type).text = typeSpan
                val numberText = "${resources.getString(R.string.number)}：${viewModel.deviceObj.get()?.dev_sn}"
                val numberSpan = SpannableString(numberText)
                numberSpan.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_777)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.tvNo.text = numberSpan
                val voltageText = "${resources.getString(R.string.voltage)}：${viewModel.deviceObj.get()?.pwV}"
                val voltageSpan = SpannableString(voltageText)
                voltageSpan.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_777)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.tvVoltage.text = voltageSpan
                val addressText = "${resources.getString(R.string.address)}：${viewModel.deviceObj.get()?.addressinfo}"
                val addressSpan = SpannableString(addressText)
                addressSpan.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_777)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.tvAddress.text = addressSpan

                // Status codes other than 0, 1 and 2 leave the link text as it was.
                when (viewModel.deviceObj.get()?.link_status) {
                    0 -> findViewById<TextView>(R.id.tv_link).text = resources.getString(R.string.offline)
                    1 -> findViewById<TextView>(R.id.tv_link).text = resources.getString(R.string.online)
                    2 -> findViewById<TextView>(R.id.tv_link).text = resources.getString(R.string.fault)
                }
            }
        })
    }

    /**
     * Shared TCP entry point: it uses the server IP from the global device bean at port 8190 and
     * connects only when link_status is 1 and no connection is open. It does nothing at all if no
     * device info has loaded yet.
     */
    fun connectSocket() {
        if (MainApplication.solarBean != null) {
            if (MainApplication.solarBean.link_status == 1) {
                NettyClient.HOST = MainApplication.solarBean.fuwuqiIp
                NettyClient.TCP_PORT = 8190
                if (!NettyClient.getInstance().connectStatus) {
                    NettyClient.getInstance().connectAsyn()
                }
            }else{
                EasyToast.DEFAULT.show(resources.getString(R.string.device_cannot_connect))
            }
        }
    }

    /**
     * Reorders the list in place, then builds the adapter's copy. Four fields are pulled to the
     * top, three header values are moved out of the rows, and "solartype" becomes the "more" row.
     * The input must be a mutable list, because Collections.swap writes through it.
     */
    fun refreshData(list: List<DeviceNode>) {
        //交换顺序
        for ((index, deviceNode) in list.withIndex()) {
            if (deviceNode.field== "CumulativeCharge"){
                Collections.swap(list, index, 0)
            } else if (deviceNode.field== "curVolt") {
                Collections.swap(list, index, 1)
            } else if (deviceNode.field=="windpowerStatus") {
                Collections.swap(list, index, 2)
            } else if (deviceNode.field=="panelsStatus") {
                Collections.swap(list, index, 3)
            }
        }
        val listNew: MutableList<DeviceNode> = ArrayList()
        // The copy holds the same DeviceNode objects, so renaming a field below also changes the
        // node inside mList.
        listNew.addAll(list)
        //倒序遍历，删除时不影响前面的下标
        for (index in listNew.size - 1 downTo 0) {
            when (listNew[index].field) {
                "solartype" -> {
                    //solartype 项改为“更多”入口
                    listNew[index].field="more"
                    listNew[index].title=resources.getString(R.string.more)

                }
                "temp" -> {
                    val view = findViewById<TextView>(R.id.tv_temp)
                    // Reads the value through the input list at the same index, with "℃" appended;
                    // the temperature and both current readings are shown in their own header
                    // views, not as rows.
                    view.text = list[index].data + "℃"
                    listNew.removeAt(index)
                }
                "discurrent" -> {
                    val view = findViewById<TextView>(R.id.tv_discharge)
                    view.text = list[index].data + "A"
                    listNew.removeAt(index)
                }
                "current" -> {
                    val view = findViewById<TextView>(R.id.tv_recharge)
                    view.text = list[index].data + "A"
                    listNew.removeAt(index)
                }
            }
        }
        // Replaces the adapter contents with the filtered copy.
        mAdapter.setNewData(listNew)
        // Two seconds later, a list showing a single item is replaced by the empty view.
        findViewById<RecyclerView>(R.id.recyclerView).postDelayed({
            if (mAdapter.itemCount==1){
                mAdapter.setEmptyView(R.layout.empty_view_s)
            }
        }, 2000)
    }

    /**
     * Sets up the node list. Each row shows an icon, a title and value plus unit; the "more" row
     * shows an arrow instead of the value. The loading view shows until the first result arrives.
     */
    fun initRecycleView() {
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter = object : BaseQuickAdapter<DeviceNode, BaseViewHolder>(R.layout.item_device_nodenew) {
            override fun convert(helper: BaseViewHolder, item: DeviceNode?) {
                if (item != null) {
                    // The avatar goes through a string template, so a null avatar becomes "null",
                    // which is not empty and is passed to Glide.
                    if (!TextUtils.isEmpty("${item.avatar}")) Glide.with(mContext).load("${item.avatar}").into(helper.getView<ImageView>(R.id.iv_icon))
                    helper.setText(R.id.tv_name, " ${item.title}")
                    helper.setText(R.id.tv_value, " ${item.data}${item.unit}")
                    if (item.field=="more"){
                        helper.setVisible(R.id.iv_right,true)
                        helper.setVisible(R.id.tv_value,false)
                    }else {
                        helper.setVisible(R.id.iv_right,false)
                        helper.setVisible(R.id.tv_value,true)
                    }
                }
            }
        }
        // Only the "more" row responds to taps; it opens moreUrl in WebviewActivity or, when that
        // is empty, shows a "no more data" toast.
        mAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                val bean = adapter.getItem(i) as DeviceNode
                if (bean.field=="more"){
                    if (!TextUtils.isEmpty(moreUrl)) {
                        val intent = Intent(this@DetailsNormalOrangActivity, WebviewActivity::class.java)
                        intent.putExtra("url", moreUrl)
                        startActivity(intent)
                    }else{
                        EasyToast.DEFAULT.show("没有更多数据了")
                    }
                }
            }
        }
        // Binding attaches the adapter to the RecyclerView so that setEmptyView, on the next line,
        // has a parent to inflate into.
        mAdapter.bindToRecyclerView(findViewById(R.id.recyclerView))
        mAdapter.setEmptyView(R.layout.loading_view)
        mAdapter.disableLoadMoreIfNotFullPage()
        mAdapter.setPreLoadNumber(1) //预加载
        recyclerView.adapter = mAdapter
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_details_normal_orange
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /**
     * Leaving the screen closes the Bluetooth client, clears the app-wide connected flag and
     * disconnects TCP, so another screen that needs a link must open its own.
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
     * REQUEST_PERMISSION results retry the Bluetooth connection when the device has a MAC; other
     * request codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_PERMISSION -> if (MainApplication.solarBean != null && !TextUtils.isEmpty(MainApplication.solarBean.bluetooth_mac)) {
                MainApplication.getInstance().connect(MainApplication.solarBean.bluetooth_mac)
            }
        }
    }

    /**
     * 申请绑定弹窗
     *
     */
    fun bindingApplyDialog(devSn: String, owner_id: Int) {
        // The dialog is 80% of the screen width, dimmed at 0.6 and dismissable by tapping outside.
        // Its tip text combines devSn with the bind-continue string.
        TDialog.Builder(supportFragmentManager)
            .setLayoutRes(R.layout.dialog_bind_apply).setWidth(600).setHeight(800).setScreenWidthAspect(this, 0.8f)
            .setScreenHeightAspect(
                this,
                0.0f
            ).setGravity(Gravity.CENTER).setTag("DialogTest")
            .setOnDismissListener { v ->
            }
            .setDimAmount(0.6f).setCancelableOutside(true).setDialogAnimationRes(R.style.animate_dialog).setOnBindViewListener(object : OnBindViewListener {
                override fun bindView(viewHolder: BindViewHolder) {
                    viewHolder.setText(
                        com.zbar.lib.R.id.tv_tip,
                        "$devSn${resources.getString(R.string.bind_continue)}"
                    )
                    viewHolder.setText(R.id.tv_title, resources.getString(R.string.tip))
                    viewHolder.setText(R.id.tv_cancel, resources.getString(R.string.later))
                    viewHolder.setText(R.id.tv_confirm, resources.getString(R.string.apply_bind))

                }
            }).addOnClickListener(
            R.id.tv_cancel,
            R.id.tv_confirm,
            R.id.tv_title
        )
            .setOnViewClickListener(object : OnViewClickListener {
                // Cancel closes the dialog and taps on the title are ignored. Confirm stays open
                // with a toast until the reason field is non-empty, then dismisses.
                override fun onViewClick(viewHolder: BindViewHolder, view: View, tDialog: TDialog) {
                    when (view.id) {
                        R.id.tv_cancel ->                         //自定义关闭事件方式
                            tDialog.dismiss()
                        R.id.tv_title -> {}
                        R.id.tv_confirm -> {
                            val editText = viewHolder.getView<EditText>(R.id.et_apply)
                            if (TextUtils.isEmpty(editText.text.toString())) {
                                EasyToast.DEFAULT.show(resources.getString(R.string.bind_reason))
                                return
                            }
                            tDialog.dismiss()
                        }
                    }
                }
            }).setOnKeyListener { dialog, keyCode, event ->
                false
            }
            .create().show()

    }


}
