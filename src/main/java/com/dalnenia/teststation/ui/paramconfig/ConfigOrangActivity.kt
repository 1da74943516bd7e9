/*
 * Edits the parameters of the orange solar controller, using Bluetooth while
 * MainApplication.mConnected is true and the Netty connection otherwise. initData registers three
 * RxBus subscriptions and loads the field list; deviceNodeChange then tags five text fields with
 * field names, fills three spinners and wires the load switch. Values from the safe keyboard,
 * spinner choices and the switch go through findValue or send. CommandResult replies either
 * acknowledge a change (ack 4310 saves cfName and cfValue) or, with action "devSysn", rewrite
 * every widget from the device's current values and save them all, holding back Bluetooth sends
 * for one second through the action flag.
 */
package com.dalnenia.teststation.ui.paramconfig

import android.graphics.Color
import android.bluetooth.BluetoothProfile
import android.content.Intent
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
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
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
import com.dalnenia.teststation.databinding.ActivityConfigOrangBinding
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
import me.goldze.mvvmhabit.utils.SPUtils
import me.goldze.mvvmhabit.widget.SwitchButton

private const val REQ_CHOOSE_PHOTO = 100
private const val REQ_PHOTO_PREVIEW = 200

/**
 * Describe:橙色太阳能控制器参数配置
 */
class ConfigOrangActivity() : BaseActivity<ActivityConfigOrangBinding, ConfigOrangViewModel>() {
    /**
     * cfName and cfValue describe the last change sent; the ack handler saves them through the
     * view model.
     */
    var cfName = ""
    var cfValue = ""
    /**
     * "devSysn" while a sync reply is being applied and for one second after; a non-empty value
     * makes the Bluetooth branch of send do nothing.
     */
    var action = ""
    lateinit var mAdapter: BaseQuickAdapter<DeviceBean, BaseViewHolder>
    lateinit var dev_sn:String
    lateinit var mList: List<ConfigField>
    private var mSubscription: Disposable? = null
    private var mBlueSubscription: Disposable? = null
    private var mSocketSubscription: Disposable? = null
    /**
     * Single loading popup, built in initViewObservable and shown with a five-second delayDismiss
     * each time.
     */
    var mPopupView: LoadingPopupView? = null
    private var safeKeyboard: SafeKeyboard? = null
    var resolution_ratio = 0f
    lateinit var token: String
    lateinit var userSn: String //用户编号

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_config_orang
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /**
     * Reads fields in the order dev_sn, cfName, cfValue, resolution_ratio, token, userSn; a writer
     * must use the same order, and a null string becomes "null".
     */
    constructor(parcel: Parcel) : this() {
        dev_sn = parcel.readString().toString()
        cfName = parcel.readString().toString()
        cfValue = parcel.readString().toString()
        resolution_ratio = parcel.readFloat()
        token = parcel.readString().toString()
        userSn = parcel.readString().toString()
    }

    fun registerRxBus() {
        mSubscription = RxBus.getDefault().toObservable(
            CommandResult::class.java
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer{
                // Every reply is handled 3000 ms after it arrives, on the main thread.
                Handler().postDelayed({
                    // A reply naming this device is an acknowledgement: it closes the popup and,
                    // for ack 4310, saves the last change and shows the reply message.
                    if (!TextUtils.isEmpty(it.devSn)&&dev_sn.equals(it.devSn)){
                        mPopupView?.dismiss()
                        if (it.ackCode==4310){
                            if (!TextUtils.isEmpty(cfName) && !TextUtils.isEmpty(cfName)){
                                viewModel.ParamConfigSave(dev_sn,cfName,cfValue)
                            }
                            EasyToast.DEFAULT.show(it.msg)
                        }
                    } else if (it.jsonObject!=null &&it.jsonObject.has("action")) {
                        when(it.jsonObject.getString("action")){
                            "devSysn"->{
                                action = "devSysn"
                                val data = it.jsonObject.getJSONObject("data")
                                // The sync fills the hour and minute fields straight from the
                                // reply's strings.
                                binding.etHour.setText(data.getString("timingHour"))
                                binding.etMinute.setText(data.getString("timingMin"))
                                // The switch is on only when loadOutput is exactly 1.
                                if (data?.getInt("loadOutput") != 1) {
                                    binding.sb.isChecked = false
                                }else{
                                    binding.sb.isChecked = true
                                }
                                if (::mList.isInitialized) for (m in mList) {
                                    when {
                                        m.name == "voltTestSlt" -> {
                                            // Spinner fields get their data replaced before
                                            // SpinnerShow, so the device's current option is
                                            // preselected.
                                            m.data = data.getInt("voltTestSlt").toFloat()
                                            SpinnerShow(m, binding.spJiance)
                                        }
                                        m.name == "outputMode" -> {
                                            m.data = data.getInt("outputMode").toFloat()
                                            SpinnerShow(m, binding.spShuchu)
                                        }

                                        m.name == "batteryType" -> {
                                            m.data = data.getInt("batteryType").toFloat()
                                            SpinnerShow(m, binding.spLeixing)
                                        }
                                        m.name == "recoveryVolt" -> {
                                            // Reply values are in device units; multiplying by
                                            // resolution_ratio reverses findValue's division, e.g.
                                            // 24 with ratio 0.5 shows as 12.0. recoveryVolt,
                                            // cutVolt and fullVol go to the same fields they are
                                            // tagged on in deviceNodeChange.
                                            binding.etHuifu.setText(((data.getString("recoveryVolt").toFloat()) * m.resolution_ratio).toString())
                                        }
                                        m.name == "cutVolt" -> {
                                            binding.etJiezhi.setText(((data.getString("cutVolt").toFloat()) * m.resolution_ratio).toString())
                                        }
                                        m.name == "fullVol" -> {
                                            binding.etChongman.setText(((data.getString("fullVol").toFloat()) * m.resolution_ratio).toString())
                                        }
                                    }
                                }
                                // The full data object is saved locally after the widgets are
                                // updated.
                                viewModel.SaveAllConfigure(dev_sn,data)
                                mPopupView?.dismiss()
                                // Re-enables Bluetooth sends one second after the sync.
                                Handler().postDelayed({
                                        action = ""
                                },1000)
                            }
                        }
                    }
                },3000)
            })

        RxSubscriptions.add(mSubscription)
    }
    fun registerSocketRxBus() {
        mSocketSubscription = RxBus.getDefault().toObservable(
            EventSocket::class.java
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Any socket event closes the popup; status 1 also toasts and labels tv_right
                // "NETWORK".
                mPopupView?.dismiss()
                when(it.status){
                    1->{
                        EasyToast.DEFAULT.show(resources.getString(R.string.connected))
                        var tv_right = findViewById<TextView>(R.id.tv_right)
                        tv_right.setText("NETWORK")
                    }
                }
            }
        RxSubscriptions.add(mSocketSubscription)
    }
    fun registerBluetoothRxBus() {
        mBlueSubscription = RxBus.getDefault().toObservable(
            BluetoothResult::class.java
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // STATE_CONNECTED toasts and labels tv_right "BLUETOOTH"; any other status only
                // shows the disconnected toast.
                when(it.status){
                    BluetoothProfile.STATE_CONNECTED ->{
                        EasyToast.DEFAULT.show(resources.getString(R.string.connected))
                        var tv_right = findViewById<TextView>(R.id.tv_right)
                        tv_right.setText("BLUETOOTH")
                    }
                    else -> {
                        EasyToast.DEFAULT.show(resources.getString(R.string.disconnected))
                    }
                }
            }
        RxSubscriptions.add(mBlueSubscription)
    }
    /**
     * Removes the three subscriptions added in initData.
     */
    fun removeRxBus() {
        RxSubscriptions.remove(mSubscription)
        RxSubscriptions.remove(mBlueSubscription)
        RxSubscriptions.remove(mSocketSubscription)
    }
    /**
     * Nothing is requested without solarBean. A Bluetooth link gets a sync request with cmdCode
     * 4300 as newline-terminated JSON, and a connected Netty client gets a parameter request; both
     * happen when both are connected, and the Netty call needs dev_sn already assigned.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).init()
        userSn = SPUtils.getInstance().getString("userSn", "")
        if (MainApplication.solarBean != null) {
            if (MainApplication.mConnected==true){
                val param = JSONObject()
                param.put("cmdCode",4300)
                param.put("isLocal",1)
                if (MainApplication.getInstance().mBlufiClient != null) {
                    MainApplication.getInstance().mBlufiClient!!.postCustomData(
                        (param.toString() + "\n").toByteArray())
                }
                mPopupView?.setTitle(resources.getString(R.string.wait_synchronize))
                mPopupView?.show()
                mPopupView?.delayDismiss(5000)
            }
            if (NettyClient.getInstance().connectStatus) {
                val token = SPUtils.getInstance().getString("token", "")
                userSn = SPUtils.getInstance().getString("userSn", "")
                NettySendCommandBean.commandGetParam(token,dev_sn,userSn)
            }
        }
    }
    override fun initData() {
        super.initData()
        registerRxBus()
        registerSocketRxBus()
        registerBluetoothRxBus()
        val config = this.intent
        val extras = config.extras
        // The string template turns a missing dev_sn into the text "null".
        dev_sn = "${extras?.getString("dev_sn")}"
        viewModel.getParamConfigList(dev_sn)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        StatusBarUtil.setColor(this, Color.WHITE, 1) //statusBarColor
        StatusBarUtil.setLightMode(this)
        // Built once here and not shown until a sync or send needs it.
        mPopupView = XPopup.Builder(this).dismissOnTouchOutside(false).asLoading()

        var tv_right = findViewById<TextView>(R.id.tv_right)
        tv_right.setOnClickListener {
            if (TextUtils.isEmpty(MainApplication.solarBean.bluetooth_mac)){
            }
        }
        val tv_network = findViewById<TextView>(R.id.tv_network)
        tv_network.setOnClickListener {
            // Opens the options screen with mode 0 only while Bluetooth is connected.
            if (MainApplication.mConnected == true) {
                val intent = Intent(this, ConfigureOptionsActivity::class.java)
                intent.putExtra("mode",0)
                startActivity(intent)
            }else{
                EasyToast.DEFAULT.show(resources.getString(R.string.bluetooth_not_connected))
            }
        }
        KeyboardUtil(this, true)
        // The key listener is attached only to etHour; the other fields submit through the safe
        // keyboard's callback.
        binding.etHour.setOnKeyListener(onKeyListener)
        safeKeyboard = SafeKeyboard(this,findViewById<LinearLayout>(R.id.keyboardPlace),R.layout.layout_keyboard_containor,R.id.safeKeyboardLetter,findViewById<RelativeLayout>(R.id.ll_root),findViewById<ConstraintLayout>(R.id.rl_root))
        // The safe keyboard hands the EditText whose confirm key was pressed to inputAction; all
        // five numeric fields are registered with it.
        safeKeyboard?.setOnKeyListener {editText:EditText->
            inputAction(editText)
        }
        safeKeyboard!!.putEditText(binding.etHour)
        safeKeyboard!!.putEditText(binding.etMinute)
        safeKeyboard!!.putEditText(binding.etChongman)
        safeKeyboard!!.putEditText(binding.etHuifu)
        safeKeyboard!!.putEditText(binding.etJiezhi)
        EasyPermissions.create(
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS"
        )
            .callback() {
            }.request(this)

        // A successful save reloads the field list; a change to false is ignored.
        viewModel.configOk.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                if (viewModel.configOk.get()) {
                    viewModel.getParamConfigList(dev_sn)
                }
            }
        })
        // Stores the new field list when configure_fields is present and spreads it over the
        // widgets by name; each numeric field is tagged with its field name so inputAction can
        // find it, and shows data without scaling.
        viewModel.deviceNodeChange.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                val result = viewModel.deviceNodeListResultObj.get() as ConfigFieldResult
                if (result.configure_fields != null) {
                    mList = result.configure_fields
                    for (m in mList) {
                        when {
                            m.name == "timingHour" -> {
                                binding.etHour.setTag("timingHour")
                                binding.etHour.setText(m.data.toInt().toString())
                            }
                            m.name == "timingMin" -> {
                                binding.etMinute.setTag("timingMin")
                                binding.etMinute.setText(m.data.toInt().toString())
                            }
                            m.name == "loadOutput" -> {
                                if (m.data.toInt() == 0) {
                                    binding.sb.isChecked = false
                                }else{
                                    binding.sb.isChecked = true
                                }
                                // Unlike the spinners, the switch sends "1" for on and "0" for off
                                // directly, without looking at showValue.
                                binding.sb.setOnCheckedChangeListener { buttonView: SwitchButton, isChecked: Boolean ->
                                    val param = JSONObject()
                                    cfName = m.name
                                    cfValue = "0"
                                    if (isChecked) {
                                        cfValue = "1"
                                    } else {
                                        cfValue = "0"
                                    }
                                    // When the switch already matches the stored data, nothing is
                                    // sent.
                                    if (binding.sb.isChecked && m.data.toInt()==1){
                                        return@setOnCheckedChangeListener
                                    }
                                    if (!binding.sb.isChecked && m.data.toInt()==0){
                                        return@setOnCheckedChangeListener
                                    }
                                    param.clear()
                                    param.put(cfName, cfValue)
                                    send(param)
                                }
                            }
                            m.name == "voltTestSlt" -> {
                                SpinnerShow(m, binding.spJiance)
                            }
                            m.name == "cutVolt" -> {
                                binding.etJiezhi.setTag("cutVolt")
                                binding.etJiezhi.setText(m.data.toString())
                            }
                            m.name == "recoveryVolt" -> {
                                binding.etHuifu.setTag("recoveryVolt")
                                binding.etHuifu.setText(m.data.toString())
                            }
                            m.name == "fullVol" -> {
                                binding.etChongman.setTag("fullVol")
                                binding.etChongman.setText(m.data.toString())
                            }
                            m.name == "outputMode" -> {
                                SpinnerShow(m, binding.spShuchu)
                            }
                            m.name == "batteryType" -> {
                                SpinnerShow(m, binding.spLeixing)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Bluetooth is tried first: a frame with toDev, code 4000, msg, userSn and isRes 1 is posted,
     * unless a sync is in progress. Without Bluetooth the command goes over Netty when link_status
     * is 1, with the token re-read each time; otherwise an offline toast is shown.
     */
    fun send(param: JSONObject){
        if (MainApplication.mConnected==true){
            try {
                if (action == ""){
                    mPopupView?.setTitle(resources.getString(R.string.set_is_loading))
                    mPopupView?.show()
                    mPopupView?.delayDismiss(5000)
                    val cmd = JSONObject()
                    cmd.put("toDev",dev_sn)
                    cmd.put("code",4000)
                    cmd.put("msg",param)
                    cmd.put("userSn",userSn)
                    cmd.put("isRes",1)
                    if (MainApplication.getInstance().mBlufiClient != null) {
                        MainApplication.getInstance().mBlufiClient!!.postCustomData(
                            (cmd.toString() + "\n").toByteArray())
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }else if (MainApplication.solarBean != null && MainApplication.solarBean.link_status == 1) {
            mPopupView?.setTitle(resources.getString(R.string.set_is_loading))
            mPopupView?.show()
            mPopupView?.delayDismiss(5000)
            token = SPUtils.getInstance().getString("token", "")
            NettySendCommandBean.commandParamConfig(token, dev_sn,4000,param,userSn)
        }else{
            EasyToast.DEFAULT.show(resources.getString(R.string.device_offline))
        }
    }
    /**
     * Back first hides the safe keyboard when it still needs closing, and only leaves the screen
     * on a second press.
     */
    override fun onBackPressed() {
        if (safeKeyboard!!.stillNeedOptManually(false)) {
            safeKeyboard!!.hideKeyboard()
        } else {
            super.onBackPressed()
        }
    }
    /**
     * Releases the keyboard before super.onDestroy and removes the subscriptions after it.
     */
    override fun onDestroy() {
        if (safeKeyboard != null) {
            safeKeyboard?.release()
            safeKeyboard = null
        }
        super.onDestroy()
        removeRxBus()
    }
    /**
     * Empty text shows a prompt; otherwise the first mList entry whose name equals the field's tag
     * is submitted, and an untagged field sends nothing.
     */
    fun inputAction(etValue: EditText) {
        val value = etValue.text.toString()
        if (TextUtils.isEmpty(value)) {
            EasyToast.DEFAULT.show(resources.getString(R.string.input_param))
            return
        }
        if (::mList.isInitialized) {
            for (m in mList) {
                if (etValue.tag == m.name) {
                    findValue(m, value)
                    break
                }
            }
        }
    }
    /**
     * Divides by a positive resolution_ratio, e.g. "12" with ratio 0.5 sends 24.0, and puts the
     * value in the JSON as a float; with no positive ratio the text is sent as is. Non-numeric
     * text throws at toFloat.
     */
    fun findValue(m: ConfigField, value: String) {
        cfName = m.name
        if (m.resolution_ratio > 0) {
            cfValue = (value.toFloat() / m.resolution_ratio).toString()
        } else {
            cfValue = value
        }
        resolution_ratio = m.resolution_ratio
        val param = JSONObject()
        param.put(m.name, cfValue.toFloat())
        send(param)
    }
    // 100861 is the confirm key code sent by the custom keyboard
    private val onKeyListener = View.OnKeyListener { v: View, keyCode: Int, event: KeyEvent ->
        if (keyCode == 100861 && event.action == KeyEvent.ACTION_DOWN) {
            inputAction(v as EditText)
            val inputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            if (inputMethodManager.isActive) {
                inputMethodManager.hideSoftInputFromWindow(v.applicationWindowToken, 0)
            }
            true
        } else {
            false
        }
    }
    /**
     * Fills the spinner with the showValue labels in order and preselects the label whose key,
     * read as a float, equals data; an empty showValue leaves the spinner untouched.
     */
    fun SpinnerShow(m: ConfigField, sp: Spinner) {
        val list: MutableList<String> = ArrayList()
        if (m.showValue.size > 0) {
            for (i in 0 until m.showValue.size) {
                list.add(m.showValue[i].value)
            }
            val adapter: ArrayAdapter<*> =
                ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            sp.adapter = adapter
            val param = JSONObject()
            for (showvarue in m.showValue) {
                if (showvarue.key.toFloat() == m.data) {
                    for ((index, value) in list.withIndex()) {
                        if (value == showvarue.value) {
                            sp.setSelection(index)
                        }
                    }
                }
            }
            // Sends the chosen key as a string under the field name; a key equal to the stored
            // data (such as the preselected one) is skipped, so nothing is sent for it.
            // Non-integer keys throw at toInt.
            sp.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, i: Int, l: Long) {
                    Log.e("OnItemSelectedListener",m.data.toString())
                    for (showvarue in m.showValue) {
                        if (showvarue.value == list[i]) {
                            if (showvarue.key.toInt() == m.data.toInt()) {
                                continue
                            }
                            param.clear()
                            param.put(m.name, showvarue.key)
                            cfName = m.name
                            cfValue = showvarue.key
                            send(param)
                            break
                        }
                    }
                }
                override fun onNothingSelected(parent: AdapterView<*>?) {}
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
    private val mInFlater: LayoutInflater by lazy {
        LayoutInflater.from(
            this@ConfigOrangActivity
        )
    }
    /**
     * Selected photo paths, replaced in full by each picker or preview result.
     */
    private val data: ArrayList<String> by lazy { arrayListOf<String>() }
    val defaultIndex = -1
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A picker result replaces the list and, for a single photo, asks the media scanner to
        // index the file; a preview result replaces the list whatever its resultCode.
        if (resultCode == RESULT_OK && requestCode == REQ_CHOOSE_PHOTO) {
            this.data.clear()
            val photos = BGAPhotoPickerActivity.getSelectedPhotos(data)
            this.data.addAll(photos)
            if (photos.size == 1) { //拍照、保存拍照照片到相册
                val scanIntent: Intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                scanIntent.setData(Uri.fromFile(File(photos.get(0))))
                this@ConfigOrangActivity.sendBroadcast(scanIntent)
            }
            val snplPhotos = findViewById<BGASortableNinePhotoLayout>(R.id.snpl_photos)
            snplPhotos.setData(this.data)
        } else if (requestCode == REQ_PHOTO_PREVIEW) {
            this.data.clear()
            val photos = BGAPhotoPickerActivity.getSelectedPhotos(data)
            this.data.addAll(photos)
            val snplPhotos = findViewById<BGASortableNinePhotoLayout>(R.id.snpl_photos)
            snplPhotos.setData(this.data)
        } else if (resultCode == RESULT_OK && requestCode == 1001) {
            val bundle = data!!.extras
            val scanResult = bundle!!.getString("info", "")
        }
    }
}
