/*
 * Edits a device's parameters over one of two channels: the Bluetooth client on MainApplication
 * while mConnected is true, otherwise the Netty connection when the device's link_status is 1.
 * Creation asks for a sync (cmdCode 4300) over Bluetooth and, if Netty is connected, for the
 * current parameters; initData registers three RxBus subscriptions, fills three text fields from
 * intent extras and loads the field list. Values entered on the safe keyboard, taps on the right
 * and end buttons and power-limit spinner choices pass through findValue or send, which pick the
 * channel. CommandResult replies either acknowledge a change (ack 4310 saves cfName and cfValue)
 * or, with action "devSysn", carry the device's current values, which refresh mList and are saved
 * in full; the action flag then holds back Bluetooth sends for one second.
 */
package com.dalnenia.teststation.ui.paramconfig

import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.databinding.Observable

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout

import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.haoge.easyandroid.easy.EasyPermissions
import com.haoge.easyandroid.easy.EasyToast
import com.jaeger.library.StatusBarUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.dalnenia.teststation.BR
import com.dalnenia.teststation.R
import com.dalnenia.teststation.base.BluetoothResult
import com.dalnenia.teststation.base.MainApplication
import com.dalnenia.teststation.databinding.ActivityConfigBinding
import com.dalnenia.teststation.netty.CommandResult
import com.dalnenia.teststation.netty.EventSocket
import com.dalnenia.teststation.netty.NettyClient
import com.dalnenia.teststation.netty.NettySendCommandBean
import com.dalnenia.teststation.ui.bluetooth.ConfigureOptionsActivity
import com.elrolix.keyboard.SafeKeyboard
import com.xuejinwei.numberkeyboard.numberkeyboard.KeyboardUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.io.File

import me.goldze.mvvmhabit.base.BaseActivity
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.bus.RxSubscriptions
import me.goldze.mvvmhabit.entity.ConfigField
import me.goldze.mvvmhabit.entity.ConfigFieldResult
import me.goldze.mvvmhabit.entity.DeviceBean
import me.goldze.mvvmhabit.entity.ShowValue
import me.goldze.mvvmhabit.utils.SPUtils

private const val REQ_CHOOSE_PHOTO = 100
private const val REQ_PHOTO_PREVIEW = 200

/**
 * Parameter screen whose state (dev_sn, cfName, cfValue, the action flag, mList) is shared by the
 * reply handlers and the send path.
 */
class ConfigActivity() : BaseActivity<ActivityConfigBinding, ConfigViewModel>() {

    /**
     * Built in initViewObservable and released and nulled in onDestroy; onBackPressed dereferences
     * it with !!.
     */
    private var safeKeyboard: SafeKeyboard? = null
    lateinit var mAdapter: BaseQuickAdapter<DeviceBean, BaseViewHolder>
    private var mSubscription: Disposable? = null
    /**
     * Each subscription is kept so removeRxBus can remove exactly the objects that were added.
     */
    private var mBlueSubscription: Disposable? = null
    private var mSocketSubscription: Disposable? = null
    lateinit var mList: List<ConfigField>
    lateinit var dev_sn: String
    lateinit var userSn: String
    /**
     * cfName and cfValue describe the last change sent; the CommandResult handler reads them when
     * an ack arrives.
     */
    var cfName = ""
    var cfValue = ""
    var resolution_ratio = 0f
    lateinit var token: String
    /**
     * "devSysn" while a sync reply is being applied, reset to empty one second later; the
     * Bluetooth branch of send does nothing unless it is empty, so spinner selections set while
     * applying a sync are not sent within that second.
     */
    var action = ""
    val defaultIndex = -1
    private val data by lazy { ArrayList<String>() }

    /**
     * Only key code 100861 on key-down submits the field and hides the soft keyboard, returning
     * true; anything else returns false so the view handles it.
     */
    private val onKeyListener = object : View.OnKeyListener {
        override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
            if (keyCode == 100861 && event.action == KeyEvent.ACTION_DOWN) {
                inputAction(v as EditText)
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (imm.isActive) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0)
                }
                return true
            }
            return false
        }
    }

    /**
     * Readings passed in as intent extras and shown in the text fields; each becomes an empty
     * string when absent.
     */
    var mRealPower: String? = null
    var mPVVoltage: String? = null
    var mPVCurr: String? = null
    var mIntervalEle: String? = null

    private val mInFlater by lazy {
        LayoutInflater.from(this)
    }

    /**
     * Reads the fields in the order dev_sn, cfName, cfValue, resolution_ratio, token, userSn, so
     * any writer must use the same order; a null string becomes the text "null".
     */
    constructor(parcel: Parcel) : this() {
        dev_sn = parcel.readString().toString()
        cfName = parcel.readString().toString()
        cfValue = parcel.readString().toString()
        resolution_ratio = parcel.readFloat()
        token = parcel.readString().toString()
        userSn = parcel.readString().toString()
    }

    /**
     * Single loading popup, built in initViewObservable and reused with different titles; every
     * show is paired with delayDismiss(5000), so it closes after five seconds even with no reply.
     */
    var mPopupView: LoadingPopupView? = null

    /**
     * 透传回复处理：参数设置应答与设备同步数据
     */
    fun registerRxBus() {
        // Replies are observed on the main thread and each is processed 3000 ms after it arrives.
        mSubscription = RxBus.getDefault().toObservable(CommandResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { netResp ->
                Handler().postDelayed(Runnable {
                    // A reply naming this device is treated as an acknowledgement; a reply without
                    // a matching devSn is checked for an action instead.
                    if (!TextUtils.isEmpty(netResp.devSn) && dev_sn == netResp.devSn) {
                        mPopupView?.dismiss()
                        if (netResp.ackCode == 4310) {
                            if (!cfName.isNullOrEmpty() && !cfName.isNullOrEmpty()){
                                viewModel.ParamConfigSave(dev_sn, cfName, cfValue)
                            }
                            EasyToast.DEFAULT.show(netResp.msg)
                        }
                    } else if (netResp.jsonObject != null && netResp.jsonObject.has("action")) {
                        val action = netResp.jsonObject.getString("action")
                        when (action) {
                            "devSysn" -> {
                                this.action = "devSysn"
                                // Only powerLimit is copied into mList, so that SpinnerShow
                                // preselects the device's current option; the whole data object is
                                // still saved through SaveAllConfigure. A missing or null data
                                // object throws at the !! check.
                                val data = netResp.jsonObject.getJSONObject("data")
                                if (::mList.isInitialized) for (configField in mList) {
                                    if (configField.name == "powerLimit") {
                                        configField.data = data?.getInt("powerLimit")!!.toFloat()

                                        SpinnerShow(configField, binding.spJiance)
                                    }
                                }
                                viewModel.SaveAllConfigure(
                                    dev_sn,
                                    data
                                )
                                mPopupView?.dismiss()
                                // Clears the flag one second after the sync, after which Bluetooth
                                // sends are allowed again.
                                Handler().postDelayed(Runnable {
                                    this.action = ""
                                }, 1000)

                            }
                        }
                    }
                }, 3000)
            })
        RxSubscriptions.add(mSubscription)
    }

    fun registerSocketRxBus() {
        // Any socket event closes the popup; status 1 also toasts and labels tv_right "NETWORK".
        mSocketSubscription = RxBus.getDefault().toObservable(EventSocket::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { socketEvent ->
                mPopupView?.dismiss()
                if (socketEvent.status == 1) {
                    EasyToast.DEFAULT.show(resources.getString(R.string.connected))
                    val tvRight = findViewById<TextView>(R.id.tv_right)
                    tvRight.text = "NETWORK"
                }
            })
        RxSubscriptions.add(mSocketSubscription)
    }

    //蓝牙连接状态变化
    fun registerBluetoothRxBus() {
        // STATE_CONNECTED toasts and labels tv_right "BLUETOOTH"; every other status shows the
        // disconnected toast and leaves the label as it was.
        mBlueSubscription = RxBus.getDefault().toObservable(BluetoothResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { bluetoothResult ->
                if (bluetoothResult.status == BluetoothProfile.STATE_CONNECTED) {
                    EasyToast.DEFAULT.show(resources.getString(R.string.connected))
                    val tvRight = findViewById<TextView>(R.id.tv_right)
                    tvRight.text = "BLUETOOTH"
                } else {
                    EasyToast.DEFAULT.show(resources.getString(R.string.disconnected))
                }
            })
        RxSubscriptions.add(mBlueSubscription)
    }

    /**
     * Removes all three subscriptions registered in initData.
     */
    fun removeRxBus() {
        RxSubscriptions.remove(mSubscription)
        RxSubscriptions.remove(mBlueSubscription)
        RxSubscriptions.remove(mSocketSubscription)
    }

    /**
     * Nothing is requested when solarBean is null. Both channels are tried on their own, so a
     * device reachable both ways receives a sync request over Bluetooth and a parameter request
     * over Netty; the Netty call reads dev_sn, which must already be assigned at this point.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).init()
        userSn = SPUtils.getInstance().getString("userSn", "")
        if (MainApplication.solarBean != null) {
            val connected = MainApplication.mConnected
            if (connected) {
                val json = JSONObject()
                json["cmdCode"] = 4300
                json["isLocal"] = 1
                if (MainApplication.getInstance().mBlufiClient != null) {
                    // Commands over Bluetooth are JSON text terminated by a newline and encoded as
                    // UTF-8 bytes; without a client nothing is sent, yet the popup is still shown.
                    MainApplication.getInstance().mBlufiClient!!.postCustomData("$json\n".toByteArray())
                }
                mPopupView?.setTitle(resources.getString(R.string.wait_synchronize))
                mPopupView?.show()
                mPopupView?.delayDismiss(5000)
            }
            val nettyClient = NettyClient.getInstance()
            if (nettyClient.connectStatus) {
                val token = SPUtils.getInstance().getString("token", "")
                userSn = SPUtils.getInstance().getString("userSn", "")
                NettySendCommandBean.commandGetParam(token, dev_sn, userSn)
            }
        }
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_config
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()
        registerRxBus()
        registerSocketRxBus()
        registerBluetoothRxBus()
        val bundle = intent.extras
        // A missing dev_sn becomes an empty string.
        dev_sn = bundle?.getString("dev_sn") ?: ""
        mRealPower = bundle?.getString("RealPower") ?: ""
        mPVVoltage = bundle?.getString("PVVoltage") ?: ""
        mPVCurr = bundle?.getString("PVCurr") ?: ""
        mIntervalEle = bundle?.getString("IntervalEle") ?: ""

        // Each field is tagged with its extra's key; inputAction submits a field only if mList
        // holds an entry whose name equals that tag.
        binding.etChongman.tag = "RealPower"
        binding.etChongman.setText(mRealPower)
        binding.etHuifu.tag = "PVVoltage"
        binding.etHuifu.setText(mPVVoltage)
        binding.etJiezhi.tag = "PVCurr"
        binding.etJiezhi.setText(mPVCurr)
        binding.tvMinute.tag = "IntervalEle"
        binding.tvMinute.setText(mIntervalEle)
        // The reply to this request triggers deviceNodeChange, which fills mList and the widgets.
        viewModel.getParamConfigList(dev_sn)

    }

    override fun initViewObservable() {
        super.initViewObservable()
        this.let { StatusBarUtil.setColor(it, Color.WHITE, 1) }
        this.let { StatusBarUtil.setLightMode(it) }
        // Built here but not shown; onCreate, send and the reply handlers show or dismiss it.
        mPopupView =
            XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .asLoading()
        findViewById<TextView>(R.id.tv_right).setOnClickListener {
            if (TextUtils.isEmpty(MainApplication.solarBean.bluetooth_mac)) {
                return@setOnClickListener
            }
        }

        // The options screen opens with mode 0 only while Bluetooth is connected; otherwise a
        // toast explains why.
        findViewById<TextView>(R.id.tv_network).setOnClickListener {
            val connected = MainApplication.mConnected
            if (connected) {
                val intent = Intent(this, ConfigureOptionsActivity::class.java)
                intent.putExtra("mode", 0)
                startActivity(intent)
            } else {
                EasyToast.DEFAULT.show(resources.getString(R.string.bluetooth_not_connected))
            }
        }

        KeyboardUtil(this, true)
        // The safe keyboard passes the EditText whose confirm key was pressed to inputAction; only
        // the three fields registered below use it.
        safeKeyboard = SafeKeyboard(
            this,
            findViewById(R.id.keyboardPlace),
            R.layout.layout_keyboard_containor,
            R.id.safeKeyboardLetter,
            findViewById(R.id.ll_root),
            findViewById(R.id.rl_root)
        )
        safeKeyboard!!.setOnKeyListener {
            inputAction(it)
        }
        safeKeyboard!!.putEditText(binding.etChongman)
        safeKeyboard!!.putEditText(binding.etHuifu)
        safeKeyboard!!.putEditText(binding.etJiezhi)


        // Asks for location permissions; the callback does nothing with the outcome.
        EasyPermissions.create(
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
        )
            .callback { }
            .request(this)

        // After a successful save the field list is reloaded; a change to false is ignored.
        viewModel.configOk.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (viewModel.configOk.get()) {
                    viewModel.getParamConfigList(dev_sn)
                }
            }
        })

        // ll_right sends "1" and ll_end sends "0" for the field named by their tag, which
        // deviceNodeChange sets to "sectionMeasure". There is no break, so every mList entry with
        // that name is sent, and findValue divides by the ratio, e.g. "1" with ratio 0.5 goes out
        // as 2.0.
        val llRight = findViewById<LinearLayout>(R.id.ll_right)
        llRight.setOnClickListener {
            if (::mList.isInitialized) for (item in mList) {
                if (llRight.tag == item.name) {
                    findValue(item, "1")
                }
            }
        }
        val llEnd = findViewById<LinearLayout>(R.id.ll_end)
        llEnd.setOnClickListener {
            if (::mList.isInitialized) for (item in mList) {
                if (llEnd.tag == item.name) {
                    findValue(item, "0")
                }
            }
        }


        // Stores the new field list, draws the power-limit spinner and tags both buttons with the
        // sectionMeasure field name; other fields are not shown here.
        viewModel.deviceNodeChange.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // With no configure_fields mList keeps its previous value.
                val configResult = viewModel.deviceNodeListResultObj.get() as ConfigFieldResult
                if (configResult.configure_fields == null) {
                    return
                }
                mList = configResult.configure_fields
                for (configField in mList) {
                    when (configField.name) {
                        "powerLimit" -> {
                            SpinnerShow(configField, binding.spJiance)
                        }
                        "sectionMeasure" -> {
                            binding.llRight.tag = configField.name
                            binding.llEnd.tag = configField.name
                        }
                    }
                }
            }
        })
    }


    /**
     * Without Bluetooth the command goes over Netty when solarBean shows link_status 1, else an
     * offline toast is shown; with Bluetooth a JSON frame with toDev, code 4000, msg, userSn and
     * isRes 1 is posted. The token is re-read on every Netty send.
     */
    fun send(jsonObject: JSONObject) {
        val connected = MainApplication.mConnected
        if (!connected) {
            if (MainApplication.solarBean != null && MainApplication.solarBean.link_status == 1) {
                mPopupView?.setTitle(resources.getString(R.string.set_is_loading))
                mPopupView?.show()
                mPopupView?.delayDismiss(5000)
                token = SPUtils.getInstance().getString("token", "")
                NettySendCommandBean.commandParamConfig(
                    token, dev_sn, 4000, jsonObject,
                    userSn
                )
            } else {
                EasyToast.DEFAULT.show(resources.getString(R.string.device_offline))
            }
        } else {
            try {
                // While a sync is being applied (action not empty) a Bluetooth send is dropped
                // without any message.
                if (action == "") {
                    mPopupView?.setTitle(resources.getString(R.string.set_is_loading))
                    mPopupView?.show()
                    mPopupView?.delayDismiss(5000)
                    val json = JSONObject()
                    json["toDev"] = dev_sn
                    json["code"] = 4000
                    json["msg"] = jsonObject
                    json["userSn"] = userSn
                    json["isRes"] = 1
                    if (MainApplication.getInstance().mBlufiClient != null) {
                        MainApplication.getInstance().mBlufiClient!!.postCustomData("$json\n".toByteArray())
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Back first hides the safe keyboard when it still needs closing, and only leaves the screen
     * on a second press.
     */
    override fun onBackPressed() {
        if (this.safeKeyboard!!.stillNeedOptManually(false)) {
            this.safeKeyboard!!.hideKeyboard()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The keyboard is released before super.onDestroy and the subscriptions are removed after it.
     */
    override fun onDestroy() {
        if (this.safeKeyboard != null) {
            this.safeKeyboard!!.release()
            this.safeKeyboard = null
        }
        super.onDestroy()
        removeRxBus()
    }

    /**
     * No connection check here; send decides whether and how the value goes out. The first mList
     * entry whose name equals the EditText's tag is submitted.
     */
    fun inputAction(etValue: EditText) {
        val value = etValue.text.toString()
        if (TextUtils.isEmpty(value)) {
            EasyToast.DEFAULT.show(resources.getString(R.string.input_param))
            return
        }

        if (::mList.isInitialized) for (item in mList) {
            val tag = etValue.tag
            if (tag == item.name) {
                findValue(item, value)
                break
            }
        }
    }

    /**
     * Divides by a positive resolution_ratio before sending, e.g. "12" with ratio 0.5 gives
     * cfValue "24.0", and puts the value in the JSON as a float; other ratios send the text
     * unchanged. Non-numeric text throws at toFloat.
     */
    fun findValue(it: ConfigField, value: String) {
        cfName = it.name
        if (it.resolution_ratio > 0) {
            cfValue = (value.toFloat() / it.resolution_ratio).toString()
        } else {
            cfValue = value
        }
        resolution_ratio = it.resolution_ratio
        val json = JSONObject()
        json[it.name] = cfValue.toFloat()
        send(json)
    }

    /**
     * Fills the spinner with showValue labels in order and preselects the label whose key equals
     * data; with duplicate labels the last matching index wins. An empty showValue leaves the
     * spinner untouched.
     */
    fun SpinnerShow(it: ConfigField, sp: Spinner) {
        val showList = ArrayList<String>()
        val jsonObject = JSONObject()
        // Application of a Spinner
        if (it.showValue.size > 0) {
            val size = it.showValue.size
            for (i in 0 until size) {
                val showvarue: ShowValue = it.showValue.get(i)
                val key: String = showvarue.value
                showList.add(key)
            }
            val arr_adapter: ArrayAdapter<*> =
                ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, showList)
            //设置样式
            arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            //加载适配器
            sp.adapter = arr_adapter
            for (option in it.showValue) {

                // Keys are parsed as floats and compared exactly with data, e.g. key "3" matches
                // 3.0.
                if (option.key.toFloat() == it.data) {
                    for (entry in showList.withIndex()) {
                        if (entry.value == option.value) {
                            sp.setSelection(entry.index)
                        }
                    }
                }
            }
            // Sends the chosen option's key as an Int under the field name and records it in
            // cfName and cfValue; an option whose key equals the stored data is not sent, so the
            // preselected item sends nothing.
            sp.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        adapterView: AdapterView<*>?,
                        view: View?,
                        i: Int,
                        l: Long
                    ) {
                        Log.e("OnItemSelectedListener", it.data.toString())
                        for (option in it.showValue) {
                            if (option.value == showList[i]) {
                                if (option.key.toInt() != it.data.toInt()) {
                                    jsonObject.clear()
                                    jsonObject[it.name] = option.key.toInt()
                                    cfName = it.name
                                    cfValue = option.key
                                    send(jsonObject)
                                    break
                                }
                            }
                        }

                    }

                    override fun onNothingSelected(adapterView: AdapterView<*>?) {}
                }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * A picker result replaces the photo list and, for one photo, asks the media scanner to index
     * it; a preview result replaces the list whatever its resultCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == REQ_CHOOSE_PHOTO) {
            this.data.clear()
            val photos: ArrayList<String> = BGAPhotoPickerActivity.getSelectedPhotos(data)
            this.data.addAll(photos)
            if (photos.size == 1) {
                val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                intent.data = Uri.fromFile(File(photos[0]))
                sendBroadcast(intent)
            }
            val mPhotosSnpl =
                findViewById<BGASortableNinePhotoLayout>(R.id.snpl_photos)
            mPhotosSnpl.data = this.data
        } else if (requestCode == REQ_PHOTO_PREVIEW) {
            this.data.clear()
            this.data.addAll(BGAPhotoPickerActivity.getSelectedPhotos(data))
            val mPhotosSnpl =
                findViewById<BGASortableNinePhotoLayout>(R.id.snpl_photos)
            mPhotosSnpl.data = this.data
        } else if (resultCode == RESULT_OK && requestCode == 1001) {
            val b = data!!.extras
            val str = b!!.getString("info", "")
        }
    }

}
