/*
 * Shows a device's list of control points and turns taps on their buttons into commands sent
 * through NettySendCommandBean, using the device serial passed in the fragment arguments. initData
 * reads the arguments, asks the view model for the points and prepares a click sound.
 * initViewObservable wires the list adapter, the click handler and two observable fields from the
 * view model. Each sent command shows a shared loading popup, which is dismissed three seconds
 * after a matching CommandResult arrives on RxBus, or when the view model's dialogShow flag turns
 * false. The RxBus subscription is made in initParam and removed in onDestroy.
 */
package com.dalnenia.teststation.ui.control

import android.annotation.SuppressLint
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout

import androidx.databinding.Observable
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.haoge.easyandroid.easy.EasyLog
import com.haoge.easyandroid.easy.EasyToast
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.dalnenia.teststation.BR
import com.dalnenia.teststation.R
import com.dalnenia.teststation.databinding.FragmentControlBinding
import com.dalnenia.teststation.netty.CommandResult
import com.dalnenia.teststation.netty.NettySendCommandBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import me.goldze.mvvmhabit.base.BaseFragment
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.bus.RxSubscriptions
import me.goldze.mvvmhabit.entity.ControlPoint
import me.goldze.mvvmhabit.utils.SPUtils

class ControlFragment : BaseFragment<FragmentControlBinding?, ControlViewModel?>() {
    //读取写入弹窗
    @JvmField
    var mPopupView: BasePopupView? = null

    /**
     * Read from the arguments in initData and later set as the tag of the rl_root layout; it is 0
     * when the key is absent.
     */
    var fragment_position = 0

    /**
     * Created once by createSoundPoolIfNeeded and shared by every press sound on this page.
     */
    private var mSoundPool: SoundPool? = null
    /**
     * Holds the id from the latest load of the press sound; playButtonSound plays this id.
     */
    private var soundId = 0

    /**
     * Serial of the device this page controls, set in initData; it filters incoming CommandResult
     * events and goes into every command sent.
     */
    lateinit var dev_sn:String
    /**
     * Starting data for the adapter; the real list replaces it later through pointResultObj.
     */
    var mList: List<ControlPoint> = emptyList()
    /**
     * Kept so the same subscription can be handed to RxSubscriptions both for adding and for
     * removing.
     */
    private var mSubscription: Disposable? = null

    /**
     * 注册RxBus  接收广播
     */
    fun registerRxBus() {
        // Listens for CommandResult events, switches to the main thread and keeps only those whose
        // devSn equals dev_sn; the filter reads dev_sn when each event arrives, not when the
        // subscription is made.
        mSubscription = RxBus.getDefault().toObservable(
            CommandResult::class.java
        )
            .observeOn(AndroidSchedulers.mainThread())
            .filter { dev_sn == it.devSn }
            .subscribe { result ->
                Handler().postDelayed({
                    // Runs three seconds after the result: the Handler is created on the main
                    // thread and posts back to it, then the loading popup is hidden and the result
                    // message is shown.
                    if (mPopupView != null) {
                        mPopupView?.dismiss()
                    }
                    EasyToast.DEFAULT.show(result.msg)
                }, 3000)
            }
        // Registered in the shared subscription group so removeRxBus can take it out again.
        RxSubscriptions.add(mSubscription)
    }

    /**
     * Called from onDestroy; takes out the subscription that registerRxBus added to the group.
     */
    fun removeRxBus() {
        //将订阅者从订阅组合中移除
        RxSubscriptions.remove(mSubscription)
    }

    override fun initParam() {
        super.initParam()
        // Subscribes to command results as soon as parameters are set up; removeRxBus in onDestroy
        // is the matching step.
        registerRxBus()
    }

    override fun onDestroy() {
        super.onDestroy()
        removeRxBus()
    }

    override fun initData() {
        super.initData()
        // requireArguments throws when the fragment has no arguments; getInt gives 0 if the key is
        // missing.
        fragment_position = requireArguments().getInt("fragment_position")
        // If dev_sn is absent, the safe call yields null and toString turns it into the text
        // "null", so dev_sn is always initialized here.
        dev_sn = arguments?.getString("dev_sn").toString()
        // Requests the control points; the result comes back through pointResultObj, which
        // initViewObservable observes.
        viewModel!!.getControlPoint(dev_sn)
        // Prepares the press sound used by addClickScale.
        createSoundPoolIfNeeded()
    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_control
    }


    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Builds the loading popup without showing it, so later show and dismiss calls reuse this
        // one instance.
        mPopupView = XPopup.Builder(activity)
            .asLoading(resources.getString(R.string.loading))
        requireView().findViewById<RelativeLayout>(R.id.rl_root).setTag(fragment_position)
        binding!!.recyclerView.setLayoutManager(LinearLayoutManager(context))
        // Starts from the empty mList; setNewData swaps in the points once they arrive.
        binding!!.recyclerView.setAdapter(MultipleItemQuickAdapter(mList))
        (binding!!.recyclerView.getAdapter() as MultipleItemQuickAdapter).setOnItemChildClickListener(
            object : BaseQuickAdapter.OnItemChildClickListener {
                override fun onItemChildClick(
                    adapter: BaseQuickAdapter<Any?, BaseViewHolder>,
                    view: View,
                    i: Int
                ) {
                    // Each branch below splits statusCodes on a literal pipe (the regex is
                    // escaped) and picks one part by button; for "1|0", fb_on sends 1 and fb_off
                    // sends 0. toInt throws if the chosen part is not a whole number.
                    val controlPoint = adapter.getItem(i) as ControlPoint
                    // Missing entries fall back to the given default rather than null.
                    val token: String = SPUtils.getInstance().getString("token", "")
                    val userSn: String = SPUtils.getInstance().getString("userSn", "")
                    // showType 1 and 4 use two codes with on and off buttons, 2 and 3 use three
                    // codes with left, middle and right images; any other value does nothing.
                    when (controlPoint.showType) {
                        1 ->{
                            val values =
                                controlPoint.statusCodes.split("\\|".toRegex())
                            // Exactly two parts are required; "1|0|2" or "1" lands in the else
                            // branch and shows the raw statusCodes instead of sending.
                            if (values.size == 2) {
                                when (view.id) {
                                    R.id.fb_on -> {
                                        val commandValue: Int = values.get(0).toInt()
                                        // When isValue is 1, the on command carries the number
                                        // typed into et_value, looked up in the clicked button's
                                        // parent row.
                                        if (controlPoint.isValue == 1) {
                                            val parentView: View = view.parent as View
                                            val editText: EditText =
                                                parentView.findViewById(R.id.et_value)
                                            val text = editText.text.toString()
                                            // toFloatOrNull accepts "12.5" or "-3" but rejects ""
                                            // and "abc"; on rejection a toast is shown and return
                                            // leaves the listener, so nothing is sent and no
                                            // loading popup appears.
                                            if (text.toFloatOrNull() == null) {
                                                EasyToast.DEFAULT.show("数值不能为空")
                                                return
                                            }
                                            NettySendCommandBean.commandValueControl(
                                                token,
                                                dev_sn,
                                                userSn,
                                                commandValue,
                                                controlPoint,
                                                text
                                            )
                                        } else {
                                            // Without a value field, the command is sent with an
                                            // empty value string.
                                            NettySendCommandBean.commandValueControl(
                                                token,
                                                dev_sn,
                                                userSn,
                                                commandValue,
                                                controlPoint,
                                                ""
                                            )
                                        }
                                        // The popup stays up until a matching CommandResult or
                                        // dialogShow turning false dismisses it.
                                        showLoading()
                                    }
                                    R.id.fb_off -> {
                                        val commandValue = values.get(1).toInt()
                                        if (controlPoint.isValue == 1) {
                                            // Off commands for value points send "0" as the value
                                            // instead of reading the input field.
                                            NettySendCommandBean.commandValueControl(
                                                token,
                                                dev_sn,
                                                userSn,
                                                commandValue,
                                                controlPoint,
                                                "0"
                                            )
                                        } else {
                                            NettySendCommandBean.commandValueControl(
                                                token,
                                                dev_sn,
                                                userSn,
                                                commandValue,
                                                controlPoint,
                                                ""
                                            )
                                        }
                                        showLoading()
                                    }
                                }
                            } else {
                                // Shows the raw statusCodes so an unexpected format is visible on
                                // screen.
                                EasyToast.DEFAULT
                                    .show("statusCodes" + controlPoint.statusCodes + "")
                            }
                        }
                        2 ->{
                            val values =
                                controlPoint.statusCodes.split("\\|".toRegex())
                            // The three parts map in order to the left, middle and right images;
                            // for "5|6|7" the images send 5, 6 or 7.
                            if (values.size == 3) {
                                // Installs the press animation and sound on the tapped image; each
                                // click sets the touch listener again, replacing any earlier one
                                // on that view.
                                addClickScale(view) //点击震动
                                when (view.id) {
                                    R.id.iv_left -> {
                                        val commandValue: Int = values.get(0).toInt()
                                        NettySendCommandBean.commandValueControl(
                                            token,
                                            dev_sn,
                                            userSn,
                                            commandValue,
                                            controlPoint,
                                            ""
                                        )
                                        showLoading()
                                    }
                                    R.id.iv_middle -> {
                                        val commandValue: Int = values.get(1).toInt()
                                        NettySendCommandBean.commandValueControl(
                                            token,
                                            dev_sn,
                                            userSn,
                                            commandValue,
                                            controlPoint,
                                            ""
                                        )
                                        showLoading()
                                    }
                                    R.id.iv_right -> {
                                        val commandValue: Int = values.get(2).toInt()
                                        NettySendCommandBean.commandValueControl(
                                            token,
                                            dev_sn,
                                            userSn,
                                            commandValue,
                                            controlPoint,
                                            ""
                                        )
                                        showLoading()
                                    }
                                }
                            } else {
                                EasyToast.DEFAULT
                                    .show("statusCodes" + controlPoint.statusCodes + "")
                            }
                        }
                        // Handled like showType 2, except that a statusCodes without three parts
                        // is ignored with no toast.
                        3 ->{
                            val values =
                                controlPoint.statusCodes.split("\\|".toRegex())
                            if (values.size == 3) {
                                addClickScale(view) //点击震动
                                when (view.id) {
                                    R.id.iv_left -> {
                                        val commandValue: Int = values.get(0).toInt()
                                        NettySendCommandBean.commandValueControl(
                                            token,
                                            dev_sn,
                                            userSn,
                                            commandValue,
                                            controlPoint,
                                            ""
                                        )
                                        showLoading()
                                    }
                                    R.id.iv_middle -> {
                                        val commandValue: Int = values.get(1).toInt()
                                        NettySendCommandBean.commandValueControl(
                                            token,
                                            dev_sn,
                                            userSn,
                                            commandValue,
                                            controlPoint,
                                            ""
                                        )
                                        showLoading()
                                    }
                                    R.id.iv_right -> {
                                        val commandValue: Int = values.get(2).toInt()
                                        NettySendCommandBean.commandValueControl(
                                            token,
                                            dev_sn,
                                            userSn,
                                            commandValue,
                                            controlPoint,
                                            ""
                                        )
                                        showLoading()
                                    }
                                }
                            }
                        }

                        // Same flow as showType 1: two codes, a typed value on fb_on for value
                        // points and "0" on fb_off.
                        4 ->{
                            val values =
                                controlPoint.statusCodes.split("\\|".toRegex())
                            if (values.size == 2) {
                                when (view.id) {
                                    R.id.fb_on -> {
                                        val commandValue: Int = values.get(0).toInt()
                                        if (controlPoint.isValue == 1) {
                                            val parentView: View = view.parent as View
                                            val editText: EditText =
                                                parentView.findViewById(R.id.et_value)
                                            val text = editText.text.toString()
                                            if (text.toFloatOrNull() == null) {
                                                EasyToast.DEFAULT.show("数值不能为空")
                                                return
                                            }
                                            NettySendCommandBean.commandValueControl(
                                                token,
                                                dev_sn,
                                                userSn,
                                                commandValue,
                                                controlPoint,
                                                text
                                            )
                                        } else {
                                            NettySendCommandBean.commandValueControl(
                                                token,
                                                dev_sn,
                                                userSn,
                                                commandValue,
                                                controlPoint,
                                                ""
                                            )
                                        }
                                        showLoading()
                                    }
                                    R.id.fb_off -> {
                                        val commandValue = values.get(1).toInt()
                                        if (controlPoint.isValue == 1) {
                                            NettySendCommandBean.commandValueControl(
                                                token,
                                                dev_sn,
                                                userSn,
                                                commandValue,
                                                controlPoint,
                                                "0"
                                            )
                                        } else {
                                            NettySendCommandBean.commandValueControl(
                                                token,
                                                dev_sn,
                                                userSn,
                                                commandValue,
                                                controlPoint,
                                                ""
                                            )
                                        }
                                        showLoading()
                                    }
                                }
                            } else {
                                EasyToast.DEFAULT
                                    .show("statusCodes" + controlPoint.statusCodes + "")
                            }
                        }


                    }
                }
            })
        // Whenever the view model publishes a new point list, it replaces the adapter's data.
        viewModel!!.pointResultObj.addOnPropertyChangedCallback(object:
            Observable.OnPropertyChangedCallback(){
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                (binding!!.recyclerView.getAdapter() as MultipleItemQuickAdapter).setNewData(
                    viewModel!!.pointResultObj.get()
                )
            }
        })

        // Mirrors the view model's dialogShow flag onto the shared popup: true shows it, building
        // one if none exists, and false hides it.
        viewModel!!.dialogShow.addOnPropertyChangedCallback(object: Observable.OnPropertyChangedCallback(){
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (viewModel!!.dialogShow.get()) {
                    if (mPopupView == null) {
                        mPopupView = XPopup.Builder(context)
                            .asLoading(resources.getString(R.string.loading)).show()
                    } else {
                        mPopupView?.show()
                    }
                } else {
                    mPopupView?.dismiss()
                }
            }
        })

    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 点击震动的button
     *
     * @param view
     * @param scale 缩放
     */
    @SuppressLint("ClickableViewAccessibility")
    fun addClickScale(view: View, scale: Float = 0.2f, duration: Long = 200) {
        // Scales the view down on press and back to full size on release or cancel, and plays the
        // press sound on each press; with the defaults the view shrinks to 20% of its size over
        // 200 ms.
        view.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    playButtonSound()
                    view.animate().scaleX(scale).scaleY(scale).setDuration(duration).start();
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(duration).start();

                }
            }

            // Passing the event to the view's own onTouchEvent keeps normal click handling, so
            // child click callbacks still fire.
            return@setOnTouchListener view.onTouchEvent(event)
        }
    }

    private fun createSoundPoolIfNeeded() {
        // Builds the pool only once, with up to 16 streams; the builder with audio attributes is
        // used from Lollipop on, and the older constructor before it.
        if (mSoundPool == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val attr = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
                mSoundPool =
                    SoundPool.Builder().setMaxStreams(16)
                        .setAudioAttributes(attr)
                        .build()
            } else {
                mSoundPool = SoundPool(16, AudioManager.STREAM_MUSIC, 0)
            }
        }
        // Runs on every call, so a repeat call loads the sound again and soundId points at the
        // newest load; SoundPool loads in the background, so a play made right after may fail.
        soundId = mSoundPool!!.load(context, R.raw.press, 1)
    }


    /**
     * 展示加载框
     */
    fun showLoading() {
        // Reuses the popup built in initViewObservable when there is one; otherwise builds a
        // loading popup with no message.
        if (mPopupView == null) {
            mPopupView = XPopup.Builder(activity)
                .asLoading("").show()
        } else {
            mPopupView?.show()
        }
    }

    /**
     * 按钮点击  播放的提示音
     */
    fun playButtonSound() {
        // Plays at full left and right volume, with priority 0, no looping and normal rate; the
        // returned stream id, which is zero on failure, is logged.
        val play = mSoundPool!!.play(
            soundId,
            1F, 1F, 0, 0, 1F
        )
        EasyLog.DEFAULT.e("" + play)
    }
}
