/*
 * Lists a device's configurable parameters and sends a new value for one of them to the device.
 * Each row is drawn as a radio grid, a numeric input or a spinner, according to its showType.
 * initParam subscribes to CommandResult events on RxBus, and initData reads the device serial and
 * asks the view model for the list. When the list arrives, the deviceNodeChange callback fills the
 * adapter. A row's save button records sentConfig, shows the loading popup and sends the value
 * through NettySendCommandBean. About 3 s after a CommandResult for this device arrives, the popup
 * closes, and an ack code of 4310 saves sentConfig through the view model. cfName and cfValue are
 * shared by all rows, so the last row bound or touched overwrites them; sentConfig changes only on
 * a save click or when configOk clears it.
 */
package com.dalnenia.teststation.ui.paramconfig

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.databinding.Observable
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.haoge.easyandroid.easy.EasyToast
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.dalnenia.teststation.BR
import com.dalnenia.teststation.R
import com.dalnenia.teststation.base.MainApplication
import com.dalnenia.teststation.databinding.FragmentConfigBinding
import com.dalnenia.teststation.netty.CommandResult
import com.dalnenia.teststation.netty.NettySendCommandBean
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.timmy.tdialog.TDialog
import com.timmy.tdialog.base.BindViewHolder
import com.timmy.tdialog.listener.OnBindViewListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import me.goldze.mvvmhabit.base.BaseFragment
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.bus.RxSubscriptions
import me.goldze.mvvmhabit.entity.ConfigField
import me.goldze.mvvmhabit.entity.ConfigFieldResult
import me.goldze.mvvmhabit.utils.SPUtils

class ConfigFragment : BaseFragment<FragmentConfigBinding, ConfigModel>(),
    OnRefreshListener {
    private val mInFlater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }
    /**
     * A value of 0 makes the deviceNodeChange callback replace the whole list; any other value
     * makes it append. onRefresh sets it back to 0.
     */
    var page = 0
    var count = 20
    /**
     * Set in initData. The delayed CommandResult handler compares against it, so it must be
     * initialised before any result is processed.
     */
    lateinit var dev_sn: String
    /**
     * A loading popup built once in initViewObservable. Each save click shows it, and a
     * CommandResult for this device dismisses it.
     */
    var mPopupView: BasePopupView? = null
    lateinit var moreUrl: String
    /**
     * Written by radio, input and select rows as they bind or are sent; nothing shown here reads
     * it back.
     */
    var resolution_ratio = 0f
    var cfName = ""
    /**
     * Rebuilt each time a select row binds, so it holds only the options of the select row bound
     * last.
     */
    lateinit var selectors: ArrayList<String>
    var fragment_position: Int = 0

    private var mSubscription: Disposable? = null
    var cfValue = ""
    // The name and value of the command last sent, which its 4310 ack saves; rows bound or
    // touched while it is under way don't change them.
    var sentConfig = Pair("", "")
    fun registerRxBus() {
        // Results are delivered on the main thread, and each one is handled 3000 ms later through
        // a Handler tied to that thread.
        mSubscription = RxBus.getDefault().toObservable(CommandResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<CommandResult> { dataValue ->
                Handler().postDelayed(Runnable {
                    // Results whose devSn differs from this fragment's dev_sn are ignored, so
                    // other devices' replies leave the popup open.
                    if (dev_sn.equals(dataValue.devSn)) {
                        mPopupView?.dismiss()
                        // Only ack code 4310 records the sent value and shows the message; any
                        // other code for this device just closes the popup.
                        if (dataValue.ackCode == 4310) {
                            // If configOk has already cleared sentConfig, the ack still shows its
                            // message but nothing is saved again.
                            if (!TextUtils.isEmpty(sentConfig.first) && !TextUtils.isEmpty(sentConfig.second)) {
                                viewModel.ParamConfigSave(dev_sn, sentConfig.first, sentConfig.second)
                            }
                            EasyToast.DEFAULT.show(dataValue.msg)

                        }
                    }
                }, 3000)
            })
        // Kept in RxSubscriptions so that removeRxBus can release the same Disposable.
        RxSubscriptions.add(mSubscription)
    }

    fun removeRxBus() {
        // Called from onDestroy. After this, no further CommandResult reaches the handler,
        // although a result already inside its 3 s delay still runs.
        RxSubscriptions.remove(mSubscription)
    }

    override fun initParam() {
        super.initParam()
        // Registered in initParam, so results are listened for before the parameter list has
        // loaded.
        registerRxBus()
    }

    override fun onDestroy() {
        super.onDestroy()
        removeRxBus()
    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_config
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()
        viewModel.dialogShow.set(true)
        // If the argument is missing, Kotlin's toString on null gives the text "null", which then
        // becomes the serial used for requests and for matching results.
        dev_sn = arguments?.getString("dev_sn").toString()
         // requireArguments throws if the fragment was created without an arguments bundle.
         fragment_position = requireArguments().getInt("fragment_position")
        // The reply comes back through viewModel.deviceNodeChange, which is handled in
        // initViewObservable.
        viewModel.getParamConfigList(dev_sn)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        ImmersionBar.with(this).init()
        val rl_root = requireView().findViewById<RelativeLayout>(R.id.rl_root)
        // The root layout is tagged with this fragment's position as read from its arguments.
        rl_root.tag = fragment_position
        binding.rvDevices.layoutManager = LinearLayoutManager(context)
        binding.rvDevices.itemAnimator = DefaultItemAnimator()
        mPopupView = XPopup.Builder(activity).asLoading(resources.getString(R.string.loading))
        val mAdapter = object :
            BaseQuickAdapter<ConfigField, BaseViewHolder>(R.layout.item_device_config) {
            // Runs every time a row is bound, including on scroll, so each row's listeners and the
            // shared cfName and cfValue are written again on every bind.
            override fun convert(helper: BaseViewHolder, item: ConfigField?) {
                if (item == null) {
                    return;
                }
                Glide.with(mContext).load(item.avatar.toString())
                    .into(helper.getView<ImageView>(R.id.iv_icon))
                val btn = helper.getView<Button>(R.id.btn_save)
                helper.setText(R.id.tv_name, " " + item?.title)
                // token and userSn are read from SPUtils at bind time, defaulting to an empty
                // string, and are captured by the row's click listener.
                val token = SPUtils.getInstance().getString("token", "")
                val userSn = SPUtils.getInstance().getString("userSn", "")
                // Only the layout that matches showType is made visible. Any other showType
                // changes no visibility and attaches no click listener.
                when (item.showType) {
                    "radio" -> {
                        helper.setGone(R.id.ll_input, false)
                        helper.setGone(R.id.ll_radio, true)
                        helper.setGone(R.id.ll_select, false)
                        // If showValue is null, the radio grid gets no adapter and the save button
                        // gets no listener.
                        if (item.showValue != null) {
                            val rvCommon = helper.getView<RecyclerView>(R.id.recyclerView)
                            rvCommon.layoutManager = GridLayoutManager(activity, 2)
                            val mDemoAdapter = DemoAdapter()
                            val jsonObject = JSONObject()
                            // item.data, converted to Int, is handed to DemoAdapter as lastPos.
                            mDemoAdapter.lastPos = item.data.toInt();
                            cfName = item.name
                            resolution_ratio = item.resolution_ratio
                            cfValue = item.data.toString()
                            // For example, data 250 with resolution_ratio 10 gives cfValue "25.0",
                            // while jsonObject below keeps the unscaled 250.
                            if (item.resolution_ratio > 0) {
                                cfValue = (cfValue.toFloat() / item.resolution_ratio).toString()
                            }
                            // Seeded with the current value, so pressing save without picking an
                            // option sends item.data unchanged.
                            jsonObject.put(item.name, item.data)
                            mDemoAdapter.setOnDataBack(object : DemoAdapter.DataCallBack {
                                override fun onOptionSelected(label: String, position: Int) {
                                    // The chosen position indexes showValue directly. This works
                                    // because the grid labels are built from showValue in the same
                                    // order, from each entry's value, while the key is what gets
                                    // sent.
                                    val key = item.showValue[position].key
                                    jsonObject.clear()
                                    jsonObject.put(item.name, key)
                                    cfName = item.name
                                    cfValue = key
                                }
                            })
                            btn.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(view: View) {
                                    // A send happens only when MainApplication.solarBean exists
                                    // and its link_status is 1; otherwise a toast is shown and
                                    // nothing is sent.
                                    if (MainApplication.solarBean != null && MainApplication.solarBean.link_status == 1) {
                                        if (mPopupView == null) {
                                            mPopupView =
                                                XPopup.Builder(activity)
                                                    .asLoading("参数配置过程中").show()
                                        } else {
                                            mPopupView?.show()
                                        }
                                        cfName = item.name
                                        // The value is read back from jsonObject, so it is either
                                        // the last selected key or the seeded item.data.
                                        cfValue = jsonObject.getString(item.name)
                                        // Recorded just before sending, so the 4310 ack can save
                                        // this exact name and value.
                                        sentConfig = Pair(cfName, cfValue)
                                        NettySendCommandBean.commandParamConfig(
                                            token,
                                            dev_sn,
                                            4000,
                                            jsonObject,
                                            userSn
                                        )
                                    } else {
                                        EasyToast.DEFAULT.show("当前设备不在线！")
                                    }
                                }
                            })
                            // Each option becomes an ItemModel of type 1001 that carries the
                            // showValue entry's value as its label.
                            var dataList: MutableList<ItemModel> = mutableListOf();
                            val size = item.showValue.size
                            for (i in 0 until size) {
                                val key = item.showValue[i].value;
                                dataList.add(ItemModel(1001, key))
                            }
                            mDemoAdapter.replaceAll(dataList)
                            rvCommon.adapter = mDemoAdapter
                        }

                    }
                    "input" -> {
                        helper.setGone(R.id.ll_input, true)
                        helper.setGone(R.id.ll_radio, false)
                        helper.setGone(R.id.ll_select, false)
                        // Prefilled with the raw item.data, without scaling by resolution_ratio.
                        helper.setText(R.id.tv_value, item.data.toString())
                        helper.setText(R.id.tv_unit, " " + item?.unit)
                        val tv_value = helper.getView<TextView>(R.id.tv_value)
                        btn.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View) {
                                if (MainApplication.solarBean != null && MainApplication.solarBean.link_status == 1) {
                                    val s = tv_value.text.toString()
                                    // Empty or non-numeric text is rejected with a toast before
                                    // the popup is shown or anything is sent.
                                    if (s.toFloatOrNull() == null) {
                                        EasyToast.DEFAULT.show("请输入参数")
                                        return
                                    }
                                    cfName = item.name
                                    if (item.resolution_ratio > 0) {
                                        // Typed text is divided by the ratio before sending, e.g.
                                        // "250" with resolution_ratio 10 gives 25.0.
                                        cfValue = (s.toFloat() / item.resolution_ratio).toString();
                                    } else {
                                        cfValue = s;
                                    }
                                    resolution_ratio = item.resolution_ratio
                                    sentConfig = Pair(cfName, cfValue)
                                    val jsonObject = JSONObject()
                                    // Sent as a Float. For example, "250" with ratio 10 is sent as
                                    // 25.0, and "7" with ratio 0 is sent as 7.0, while sentConfig
                                    // keeps the string form.
                                    jsonObject.put(item.name, cfValue.toFloat())
                                    if (mPopupView == null) {
                                        mPopupView =
                                            XPopup.Builder(activity)
                                                .asLoading("参数配置过程中").show()
                                    } else {
                                        mPopupView?.show()
                                    }
                                    NettySendCommandBean.commandParamConfig(
                                        token,
                                        dev_sn,
                                        4000,
                                        jsonObject,
                                        userSn
                                    )
                                } else {
                                    EasyToast.DEFAULT.show("当前设备不在线！")
                                }
                            }
                        })
                    }
                    "select" -> {
                        helper.setGone(R.id.ll_input, false)
                        helper.setGone(R.id.ll_radio, false)
                        helper.setGone(R.id.ll_select, true)
                        val sp = helper.getView<Spinner>(R.id.sp)
                        selectors = ArrayList()
                        val size1 = item.showValue.size
                        // When showValue is empty, the spinner gets no adapter, selection or
                        // listeners, and the save button gets no listener.
                        if (size1 > 0) {
                            for (i in 0..size1 - 1) {
                                val key = item.showValue[i].value
                                selectors.add(key)
                            }
                            val adapter: ArrayAdapter<String> =
                                ArrayAdapter<String>(
                                    activity!!,
                                    android.R.layout.simple_spinner_item,
                                    selectors
                                );
                            //下拉列表样式
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            //将adapter关联到spinner中
                            sp.setAdapter(adapter);
                            val jsonObject = JSONObject()
                            // item.data is treated as 1-based. For example, data 3 selects spinner
                            // position 2, while 0 or a value above the option count leaves the
                            // spinner's default selection.
                            if (item.data >= 1 && item.data <= selectors.size) {
                                sp.setSelection((item.data - 1).toInt())
                            }
                            cfName = item.name
                            resolution_ratio = item.resolution_ratio
                            cfValue = item.data.toString()
                            // Seeded with the current value, so a save with no new choice sends
                            // item.data.
                            jsonObject.put(item.name, item.data)
                            sp.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                                override fun onItemSelected(
                                    parent: AdapterView<*>?,
                                    view: View,
                                    position: Int,
                                    id: Long
                                ) {
                                    // position indexes showValue directly, which matches selectors
                                    // because both were built in the same order; the entry's key
                                    // replaces the JSON content.
                                    val key = item.showValue[position].key
                                    jsonObject.clear()
                                    jsonObject.put(item.name, key)
                                    cfName = item.name
                                    cfValue = key
                                }

                                override fun onNothingSelected(parent: AdapterView<*>?) {
                                }
                            });
                            btn.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(view: View) {
                                    if (MainApplication.solarBean != null && MainApplication.solarBean.link_status == 1) {
                                        if (mPopupView == null) {
                                            mPopupView =
                                                XPopup.Builder(activity)
                                                    .asLoading("参数配置过程中").show()
                                        } else {
                                            mPopupView?.show()
                                        }
                                        cfName = item.name
                                        // Takes whatever jsonObject holds at click time, which is
                                        // either the seeded data or the key of the last spinner
                                        // choice.
                                        cfValue = jsonObject.getString(item.name)
                                        sentConfig = Pair(cfName, cfValue)
                                        NettySendCommandBean.commandParamConfig(
                                            token,
                                            dev_sn,
                                            4000,
                                            jsonObject,
                                            userSn
                                        )
                                    } else {
                                        EasyToast.DEFAULT.show("当前设备不在线！")
                                    }
                                }
                            })
                        }
                    }
                }

            }


        }
        // A pull-to-refresh calls onRefresh below.
        binding.refreshLayout.setOnRefreshListener(this)
        mAdapter.bindToRecyclerView(binding.rvDevices)
        // loading_view is shown as the empty view until the first reply replaces it.
        mAdapter.setEmptyView(R.layout.loading_view)
        // disableLoadMoreIfNotFullPage and setPreLoadNumber(1) set how BaseQuickAdapter's
        // load-more behaves; no load-more listener is attached here.
        mAdapter.disableLoadMoreIfNotFullPage();
        mAdapter.setPreLoadNumber(1)
        mAdapter.openLoadAnimation()
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        binding.rvDevices.adapter = mAdapter


        //请求数据返回监听
        viewModel.deviceNodeChange.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {

            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val deviceNodeListEntity =
                    viewModel.deviceNodeListResultObj.get() as ConfigFieldResult
                // A reply with no field list swaps in empty_view and leaves the rows already shown
                // in place.
                if (deviceNodeListEntity.configure_fields == null) {
                    mAdapter.setEmptyView(R.layout.empty_view)
                    return;
                }
                val size: List<ConfigField> = deviceNodeListEntity.configure_fields
                // On page 0 the refresh indicator is finished and the no-more-data state is reset
                // before the list is replaced.
                if (page == 0) { //第一次进入
                    binding.refreshLayout!!.finishRefresh()
                    binding.refreshLayout!!.resetNoMoreData()
                    mAdapter.setNewData(size)
                } else { //多页面 追加id
                    // On later pages a non-empty reply is appended, and an empty reply marks the
                    // end of the data.
                    if (size!!.size > 0) {
                        mAdapter.addData(deviceNodeListEntity.configure_fields)
                        mAdapter.loadMoreComplete()
                    } else {
                        //没有更多数据
                        mAdapter.loadMoreEnd()
                    }
                }
                // Two seconds after each reply, if the adapter reports exactly one item,
                // empty_view is set again.
                binding.rvDevices.postDelayed({
                    if (mAdapter.itemCount == 1) {
                        mAdapter.setEmptyView(R.layout.empty_view)
                    }
                }, 2000)

            }
        }
        )

        viewModel.configOk.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // When configOk becomes true, all three pending values are cleared, so the later
                // 4310 handler's emptiness check skips the save.
                if (viewModel.configOk.get()) {
                    cfName=""
                    cfValue=""
                    sentConfig = Pair("", "")
                }

            }
        })

        // Registered with an empty body, so dialogShow changes have no effect in this fragment.
        viewModel.dialogShow.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            }
        })


    }

    /**
     * Builds and shows a confirm dialog with fixed texts, centred and cancelable by tapping
     * outside. It returns true in every case.
     */
    fun useTDialog(devSn: String): Boolean {
        TDialog.Builder(childFragmentManager)
            .setLayoutRes(R.layout.dialog_tip_confirm)
            .setWidth(600)
            .setHeight(800)
            .setScreenWidthAspect(activity, 0.8f)
            .setScreenHeightAspect(activity, 0.0f)
            .setGravity(Gravity.CENTER)
            .setTag("DialogTest")
            .setDimAmount(0.6f)
            .setCancelableOutside(true)
            .setDialogAnimationRes(R.style.animate_dialog)
            .setOnDismissListener {
            }
            .setOnBindViewListener(object : OnBindViewListener {
                override fun bindView(viewHolder: BindViewHolder) {
                    viewHolder.setText(R.id.tv_content, "命令下发成功")
                    viewHolder.setText(R.id.tv_title, "消息提醒！")
                    viewHolder.setText(R.id.tv_confirm, "立即解绑")

                }
            })
            .addOnClickListener(R.id.tv_cancel, R.id.tv_confirm, R.id.tv_title)
            .setOnViewClickListener { viewHolder, view, tDialog ->
                val id = view.id
                // Both cancel and confirm only dismiss the dialog, and a tap on the title is
                // received but does nothing.
                if (id == R.id.tv_cancel) {
                    tDialog.dismiss()
                } else if (id == R.id.tv_confirm) {
                    tDialog.dismiss()
                }
            }
            .setOnKeyListener { dialog, keyCode, event ->
                // 监听返回键
                false
            }
            .create() // 创建TDialog
            .show()
        return true
    }


    //下拉刷新
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting page to 0 makes the reply replace the list rather than append to it.
        page = 0
        viewModel.getParamConfigList(dev_sn)
    }

}
