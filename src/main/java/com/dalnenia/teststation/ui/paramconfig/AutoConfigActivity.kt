/*
 * Edits a device's parameters over the network link. initData reads dev_sn from the intent and
 * asks the view model for the field list; when deviceNodeChange fires, that list is stored in
 * mList and spread over text fields (each tagged with its field name), spinners and a load switch.
 * Pressing Enter in a field, choosing a spinner item or flipping the switch records cfName and
 * cfValue, shows the loading popup and sends a parameter-config command with dev_sn, token and
 * userSn. CommandResult replies arrive on RxBus; three seconds later, a reply for this device
 * closes the popup and, on ack code 4310, saves cfName and cfValue through the view model. The
 * subscription is added in initData and removed in onDestroy.
 */
package com.dalnenia.teststation.ui.paramconfig

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner

import androidx.databinding.Observable

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.haoge.easyandroid.easy.EasyPermissions
import com.haoge.easyandroid.easy.EasyToast
import com.jaeger.library.StatusBarUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.dalnenia.teststation.BR
import com.dalnenia.teststation.R
import com.dalnenia.teststation.base.MainApplication
import com.dalnenia.teststation.databinding.ActivityConfigAutoBinding
import com.dalnenia.teststation.netty.CommandResult
import com.dalnenia.teststation.netty.NettySendCommandBean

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

/**
 * Request codes that onActivityResult compares against the photo picker and photo preview results.
 */
private const val REQ_CHOOSE_PHOTO = 100
private const val REQ_PHOTO_PREVIEW = 200

class AutoConfigActivity : BaseActivity<ActivityConfigAutoBinding, ConfigViewModel>() {
    /**
     * Holds the CommandResult subscription so removeRxBus can hand the same object back to
     * RxSubscriptions.
     */
    private var mSubscription: Disposable? = null
    /**
     * Field list from the last deviceNodeChange with non-null configure_fields; inputAction
     * searches it by EditText tag.
     */
    lateinit var mList:List<ConfigField>
    /**
     * cfName and cfValue hold the name and value of the last change sent; the reply handler reads
     * them to save the change once the device acknowledges, and skips saving while either is
     * empty.
     */
    var cfName = "";
    var cfValue ="";
    lateinit var token:String;
    /**
     * Ratio of the last field submitted through findValue.
     */
    var resolution_ratio: Float =0f
    lateinit var userSn :String
    var mPopupView:BasePopupView? = null
    /**添加RxBus订阅  */
    fun registerRxBus() {
        // Replies are observed on the main thread, so the Handler below is created on the main
        // looper.
        mSubscription = RxBus.getDefault()
            .toObservable(CommandResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<CommandResult> {
                override fun accept(o: CommandResult) {
                    // Each reply is handled 3000 ms after it arrives; replies whose devSn differs
                    // from dev_sn are dropped without touching the popup.
                    Handler().postDelayed(object :Runnable{
                        override fun run() {
                            if(dev_sn.equals(o.devSn)){
                                if(mPopupView!=null){
                                    mPopupView?.dismiss()
                                }
                                // Only ack code 4310 saves the change and shows the reply message;
                                // any other code from this device just closes the popup.
                                if(o.ackCode==4310){
                                    if(!TextUtils.isEmpty(cfName) && !TextUtils.isEmpty(cfValue)){
                                        viewModel.ParamConfigSave(dev_sn,cfName,cfValue)
                                    }
                                    EasyToast.DEFAULT.show(o.msg)

                                }
                            }
                        }

                    },3000)
                }
            })
        //将订阅者加入管理站
        RxSubscriptions.add(mSubscription)
    }

    /**移除RxBus订阅  */
    fun removeRxBus() {
        //将订阅者从管理站中移除
        RxSubscriptions.remove(mSubscription)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // token and userSn are read once here and reused for every command this screen sends.
        token = SPUtils.getInstance().getString("token", "")
        userSn = SPUtils.getInstance().getString("userSn", "")

    }

    lateinit var dev_sn :String
    override fun initData() {
        super.initData()
        registerRxBus()
        //使用ViewModel请求数据
        val intent: Intent = getIntent()
        val bundle: Bundle? = intent.getExtras()
        // With no extras or no dev_sn entry, toString on the null result gives the text "null",
        // and that text becomes the serial used in every request.
        dev_sn=bundle?.getString("dev_sn").toString()

        viewModel.getParamConfigList(dev_sn)

    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_config_auto
    }
    val defaultIndex:Int=-1
    /**
     * Selected photo paths, created on first use and replaced wholesale on each picker or preview
     * result.
     */
    private val data: ArrayList<String> by lazy { ArrayList<String>() }
    override fun initViewObservable() {
        super.initViewObservable()
        StatusBarUtil.setColor(this, Color.WHITE, 1)
        StatusBarUtil.setLightMode(this)
        // All five numeric fields share one listener, so Enter submits whichever field has focus.
        binding.etHour.setOnKeyListener(onKeyListener)
        binding.etMinute.setOnKeyListener(onKeyListener)
        binding.etJiezhi.setOnKeyListener(onKeyListener)
        binding.etHuifu.setOnKeyListener(onKeyListener)
        binding.etChongman.setOnKeyListener(onKeyListener)
        // Asks for the location permissions; the callback does nothing with the outcome.
        EasyPermissions.create(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
        )
            .callback { permissions -> }
            .request(this@AutoConfigActivity)


        viewModel.deviceNodeChange.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The result is cast to ConfigFieldResult; a null configure_fields leaves mList
                // and every widget as they were.
                var mResult = viewModel.deviceNodeListResultObj.get() as ConfigFieldResult
                if (mResult.configure_fields != null) {
                    mList = mResult.configure_fields
                    for (bean in mList) {
                            // Fields are matched by name. Choice fields go to SpinnerShow; numeric
                            // fields tag their EditText with the field name, which is how
                            // inputAction later finds the field, and show the stored data as is.
                            if(bean.name.equals("batteryType")){
                                //电池类型
                                SpinnerShow(bean,binding.spLeixing)
                            }else if(bean.name.equals("cutVolt")){
                                //充满电压
                                binding.etChongman.tag="cutVolt";
                                binding.etChongman.setText(bean.data.toString())
                            }else if(bean.name.equals("recoveryVolt")){
                                //充满恢复
                                binding.etHuifu.tag="recoveryVolt";
                                binding.etHuifu.setText(bean.data.toString())
                            }else if(bean.name.equals("voltTestSlt")){
                                //负载检测
                                SpinnerShow(bean,binding.spJiance)
                            }else if(bean.name.equals("timingHour")){
                                //定时输出
                                binding.etHour.tag="timingHour";
                                // toInt drops the fraction, so stored data 7.0 is shown as "7".
                                binding.etHour.setText(bean.data.toInt().toString())
                            }else if(bean.name.equals("timingMin")){
                                //定时输出
                                binding.etMinute.tag="timingMin";
                                binding.etMinute.setText(bean.data.toInt().toString())
                            }else if(bean.name.equals("loadOutput")){
                                //负载状态
                                if(bean.data.toInt()==0){
                                    binding.sb.setChecked(false)
                                }else{
                                    binding.sb.setChecked(true)
                                }
                                // On a change, cfValue is set to the key of the showValue entry
                                // labelled 开 (on) or 关 (off); when no entry has that label,
                                // cfValue keeps whatever it held before.
                                binding.sb.setOnCheckedChangeListener(object: SwitchButton.OnCheckedChangeListener{
                                    override fun onCheckedChanged(view: SwitchButton, isChecked: Boolean) {
                                        val jsonObject = JSONObject()

                                        cfName=bean.name
                                        if(isChecked){
                                            for (bean1 in bean.showValue){
                                                if(bean1.value.equals("开")){
                                                    cfValue=bean1.key
                                                }
                                            }
                                        }else{
                                            for (bean1 in bean.showValue){
                                                if(bean1.value.equals("关")){
                                                    cfValue=bean1.key
                                                }
                                            }
                                        }

                                        // nothing to send when the switch already matches the device state
                                        if(binding.sb.isChecked  && bean.data.toInt()==1){
                                        }else if(!binding.sb.isChecked  && bean.data.toInt()==0){
                                        }else{
                                            // The key is sent as a string under the field name,
                                            // and the object is cleared first so only this field
                                            // goes out.
                                            jsonObject.clear()
                                            jsonObject.put(cfName, cfValue)
                                            send(jsonObject)
                                       }
                                    }
                                })
                            }else if(bean.name.equals("fullVol")){
                                //参数阈值
                                binding.etJiezhi.tag="fullVol";
                                // Same scheme as the other numeric fields: the tag ties the
                                // EditText to the fullVol entry in mList.
                                binding.etJiezhi.setText(bean.data.toString())
                            }else if(bean.name.equals("outputMode")){
                                //输出模式
                                SpinnerShow(bean,binding.spShuchu)
                            }
                    }
                }
            }
        })
    }

    /**
     * Sends only when solarBean exists with link_status 1: it shows the loading popup, building it
     * on first use, then posts the command with code 4000. Any other state shows an offline toast
     * and sends nothing.
     */
    fun send( jsonObject: JSONObject){
        if(MainApplication.solarBean!=null&&MainApplication.solarBean.link_status==1){
            if (mPopupView==null){
                mPopupView = XPopup.Builder(this@AutoConfigActivity)
                        .asLoading("参数配置过程中")
                        .show()
            }else{
                mPopupView?.show()
            }
            NettySendCommandBean.commandParamConfig(token,dev_sn,4000,jsonObject,userSn)
        }else{
            EasyToast.DEFAULT.show("当前设备不在线！")
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        removeRxBus()
    }




    /**
     * Only Enter on key-down submits the field and hides the soft keyboard, returning true to
     * consume the event; key-up and every other key return false so the EditText handles them
     * normally.
     */
    private val onKeyListener :View.OnKeyListener = object : View.OnKeyListener {
        override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if(event.action == KeyEvent.ACTION_DOWN){
                    inputAction(v as EditText)
                    val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.applicationWindowToken, 0)
                    }
                    return true
                }
            }
            return false
        }

    }

    /**
     * Requires the device online and non-empty text, then submits through the first mList field
     * whose name equals the EditText's tag; an untagged field matches nothing and sends nothing.
     */
    fun inputAction(etValue:EditText){
        if(MainApplication.solarBean!=null&&MainApplication.solarBean.link_status==1){
            var value = etValue.text.toString()
            if(TextUtils.isEmpty(value)){
                EasyToast.DEFAULT.show("请输入参数")
                return
            }
            for(bean in mList){
                if(etValue.tag.equals(bean.name)){
                    findValue(bean,value)
                    return
                }
            }
        }else{
            EasyToast.DEFAULT.show("当前设备不在线！")
        }

    }

    /**
     * With a positive resolution_ratio the typed value is divided by it before sending, e.g. "12"
     * with ratio 0.5 becomes 24.0 and cfValue "24.0"; otherwise the text is sent unchanged. Text
     * that is not a number throws at toFloat. The online check is made by inputAction, not here.
     */
    fun findValue(bean: ConfigField,value:String){
        cfName=bean.name
        if(bean.resolution_ratio>0){
            cfValue =(value.toFloat()/bean.resolution_ratio).toString()
        }else{
            cfValue =value
        }
        resolution_ratio = bean.resolution_ratio
        val jsonObject = JSONObject()
        // The value goes into the JSON as a float, while cfValue keeps the string form for the
        // save after acknowledgement.
        jsonObject.put(bean.name, cfValue.toFloat())
        if (mPopupView==null){
            mPopupView = XPopup.Builder(this@AutoConfigActivity)
                    .asLoading("参数配置过程中")
                    .show()
        }else{
            mPopupView?.show()
        }
        NettySendCommandBean.commandParamConfig(
            token,
            dev_sn,
            4000,
            jsonObject,userSn
        )
    }


    /**
     * 下拉展示
     */
    fun SpinnerShow(bean: ConfigField,sp:Spinner) {
        // Labels are taken from showValue in order, so spinner position i corresponds to showValue
        // entry i; an empty showValue leaves the spinner untouched.
        val selectors: ArrayList<String> = ArrayList()
        if (bean.showValue.size > 0) {
            for (i in bean.showValue.indices) {
                selectors.add(bean.showValue.get(i).value)
            }
            val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, selectors)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            sp.setAdapter(adapter)
            val jsonObject = JSONObject()

            // The option whose key equals data is located by its label; with duplicate labels, the
            // last one wins.
                for(option in bean.showValue ){
                        // Keys are parsed as floats and compared exactly with data, e.g. key "2"
                        // matches data 2.0; a key that is not a number throws.
                        if(option.key.toFloat()==bean.data){
                            for ((index, value) in selectors.withIndex()) {
                                if (value.equals(option.value)) {
                                    sp.setSelection(index)
                                }
                            }
                        }

                }
            // Picking a label looks up its key; when that key equals the stored data (as it does
            // for the preselected item) the entry is skipped and nothing is sent. Keys and data
            // are compared as integers here, so a non-integer key throws at toInt.
            sp.setOnItemSelectedListener(object :AdapterView.OnItemSelectedListener{
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    for(bean1 in bean.showValue){
                        if(bean1.value.equals(selectors.get(position))){
                            var numberStr = bean1.key
                            if(numberStr.toInt()==bean.data.toInt()){
                                continue
                            }
                            // jsonObject belongs to this spinner and is cleared before each send,
                            // so exactly one field is sent.
                            jsonObject.clear()
                            jsonObject.put(bean.name, numberStr)
                            cfName=bean.name
                            cfValue=numberStr
                            send(jsonObject)
                            break
                        }
                    }

                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

            })



        }
    }
    /**
     * Inflater created on first use.
     */
    private val mInFlater: LayoutInflater by lazy {
        LayoutInflater.from(this)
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A picker result replaces the photo list; with exactly one photo, the media scanner is
        // told about that file before the nine-photo layout is refreshed.
        if (resultCode == RESULT_OK && requestCode == REQ_CHOOSE_PHOTO) {
            this.data.clear()
            var photos =
                BGAPhotoPickerActivity.getSelectedPhotos(data)
            this.data.addAll(photos)
            if(photos.size==1){
                // let the media scanner pick up the single selected file
                var intent =  Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                var uri = Uri.fromFile(File(photos.get(0)))
                intent.data =uri;
                sendBroadcast(intent);
            }
            val compatRecyclerView = findViewById<View>(R.id.snpl_photos) as BGASortableNinePhotoLayout
            compatRecyclerView!!.setData(this.data)
        } else if (requestCode == REQ_PHOTO_PREVIEW) {
            this.data.clear()
            this.data.addAll(BGAPhotoPickerActivity.getSelectedPhotos(data))
            val compatRecyclerView =
                findViewById<View>(R.id.snpl_photos) as BGASortableNinePhotoLayout
            compatRecyclerView!!.setData(this.data)
        } else if (resultCode == RESULT_OK && requestCode == 1001) {
            val bundle = data!!.extras
            val scanResult = bundle!!.getString("info", "")
        }
    }

    lateinit var mAdapter: BaseQuickAdapter<DeviceBean, BaseViewHolder>

}
