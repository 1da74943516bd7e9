/*
 * Shows the signed-in user's devices in a paged list that can be searched and pulled to refresh,
 * backed by `DeviceModel`, whose observable fields drive the UI. Fetches start from `onResume`,
 * the search button, pull-to-refresh and load-more, and each sets `page` and `keyword` first. The
 * `deviceChange` callback then uses `page` to replace the list on page 1 or append to it on later
 * pages. Tapping a row opens a details screen chosen from the device's product fields, and a long
 * press offers to unbind it. A `SoundPool` built in `initData` gives the search button a press
 * sound, so `initData` must run before the first touch.
 */
package com.dalnenia.teststation.ui.device

import android.Manifest
import android.annotation.SuppressLint
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.Observable
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.haoge.easyandroid.easy.EasyLog
import com.haoge.easyandroid.easy.EasyPermissions
import com.haoge.easyandroid.easy.EasyToast
import com.lxj.xpopup.core.BasePopupView
import com.dalnenia.teststation.BR
import com.dalnenia.teststation.R
import com.dalnenia.teststation.databinding.FragmentDevBinding
import com.dalnenia.teststation.ui.applyrecord.ApplyRecordActivity
import com.dalnenia.teststation.ui.details.DetailsNewActivity
import com.dalnenia.teststation.ui.details.DetailsNormalActivity
import com.dalnenia.teststation.ui.details.DetailsNormalOrangActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.timmy.tdialog.TDialog
import io.reactivex.disposables.Disposable
import me.goldze.mvvmhabit.base.BaseFragment
import me.goldze.mvvmhabit.base.Constants
import me.goldze.mvvmhabit.bus.RxSubscriptions
import me.goldze.mvvmhabit.entity.DeviceBean
import me.goldze.mvvmhabit.entity.UserBean
import me.goldze.mvvmhabit.utils.SPUtils
import me.goldze.mvvmhabit.widget.SignalView

/**
 * Acts as its own refresh listener and load-more listener, so the pull gesture and scrolling to
 * the list's end both lead back into `getDeviceList` here.
 */
class DevFragment : BaseFragment<FragmentDevBinding, DeviceModel>(), BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {
    private var mSubscription: Disposable? = null
    internal var first: Boolean = true
    /**
     * Page numbers start at 1: resume, search and refresh set it back to 1, and load-more raises
     * it by one, so the list callback can tell a fresh list from an extra page.
     */
    var page: Int = 1
    // The keyword of the list on screen, which the next pages are fetched with.
    var keyword: String = ""
    /**
     * Page size for refresh and load-more; `onResume` and search pass a literal 20 instead, so
     * changing this alone leaves those two fetches at 20.
     */
    var count: Int = 20
    lateinit var mAdapter: BaseQuickAdapter<DeviceBean, BaseViewHolder>
    lateinit var userBean: UserBean

    fun removeRxBus() {
        RxSubscriptions.remove(mSubscription)
    }

    override fun initParam() {
        super.initParam()
        ImmersionBar.with(this).init()
    }

    override fun initData() {
        super.initData()
        val info: String = SPUtils.getInstance().getString(Constants.userKey, "")
        // Rebuilds the user from the JSON stored under `Constants.userKey`; its `id` is sent with
        // every device-list request, so the user must already be saved before this fragment
        // starts.
        userBean = Gson().fromJson(info, UserBean::class.java)
        // Must come before any touch on the search button, since `playButtonSound` dereferences
        // the pool with `!!`.
        createSoundPoolIfNeeded()
    }

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_dev
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun onResume() {
        super.onResume()
        // Each return to the screen drops any search and page position and reloads the first 20
        // devices unfiltered.
        page = 1
        keyword = ""
        // Cleared before the fetch, so the list callback below skips its work until the view model
        // sets the flag to true again.
        viewModel.deviceChange.set(false)
        viewModel.getDeviceList(userBean.id, page, 20, "")
        //获取设备申请列表
        viewModel.deviceApplyList(1, 20)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @SuppressLint("UseCompatLoadingForDrawables", "ResourceType")
    override fun initViewObservable() {
        super.initViewObservable()
        // Gives the search button the shrink animation and press sound; the click listener set
        // just below still fires, because the touch handler passes every event on to the view.
        addClickScale(requireView().findViewById(R.id.tv_search))
        requireView().findViewById<TextView>(R.id.tv_tip).setOnClickListener {
            startActivity(ApplyRecordActivity::class.java)
        }
        requireView().findViewById<TextView>(R.id.tv_search).setOnClickListener {
            keyword = requireView().findViewById<EditText>(R.id.et_key).text.toString()
            // Back to page 1, so the list callback replaces the list with the search results.
            page = 1
            viewModel.getDeviceList(userBean.id, page, 20, keyword)
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).itemAnimator = DefaultItemAnimator()
        //设备图标加载选项
        var options = RequestOptions()
            .placeholder(R.mipmap.station)
            .fallback(R.mipmap.station)
            .error(R.mipmap.station)
        // Binds each `DeviceBean` to `item_dev_list`: icon, name, type, number, network-mode icon,
        // link-status drawable and a signal level from 0 to 5.
        mAdapter = object : BaseQuickAdapter<DeviceBean, BaseViewHolder>(
            R.layout.item_dev_list,
        ) {
            @SuppressLint("SetTextI18n")
            override fun convert(helper: BaseViewHolder?, item: DeviceBean?) {
                if (item != null) {
                    // The icon URL is `Constants.baseUrl` with the relative avatar path appended;
                    // an empty path leaves the view to the layout's own image, with no Glide load.
                    if (TextUtils.isEmpty(item.avatar) == false) {
                        Glide.with(mContext)
                            .load(Constants.baseUrl + item.avatar)
                            .apply(options)
                            .into(helper!!.getView<ImageView>(R.id.iv_icon))
                    }
                    // Falls back to `name` when `deviceName` is empty, and the number line further
                    // down falls back from `qrcode` to `dev_sn` in the same way.
                    if (TextUtils.isEmpty(item.deviceName) == false) {
                        helper!!.setText(R.id.tv_name, item.deviceName)
                    } else {
                        helper!!.setText(R.id.tv_name, item.name)
                    }

                    helper!!.setText(R.id.tv_type,resources.getString(R.string.type) + ": " + item.productName)
                    if (TextUtils.isEmpty(item.qrcode) == false) {
                        helper!!.setText(R.id.tv_number, resources.getString(R.string.number) + ": " + item.qrcode)
                    }else{
                        helper!!.setText(R.id.tv_number, resources.getString(R.string.number) + ": " + item.dev_sn)
                    }
                    when (item.networking_mode) {
                        0 -> {
                        }
                        1 -> {
                        }
                        2 -> {
                        }
                    }
                    // `toString()` turns a null `netavatar` into the text "null", so Glide gets a
                    // non-null model either way.
                    Glide.with(mContext)
                        .load(item.netavatar.toString())
                        .into(helper!!.getView<ImageView>(R.id.iv_mode))
                    //0.离线、1.在线、其他为异常
                    when (item.link_status) {
                        0 -> {
                            helper!!.getView<TextView>(R.id.tv_status).setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_status_off,0)
                        }
                        1 -> {
                            helper!!.getView<TextView>(R.id.tv_status).setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_status_on,0)
                        }
                        else -> {
                            helper!!.getView<TextView>(R.id.tv_status).setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_status_error,0)
                        }
                    }
                    // Every branch below overwrites this starting value. RSSI is grouped in steps
                    // of 5: for example, 12 falls in (10, 15] and gives level 2, 26 gives level 5,
                    // and 0 or any negative value gives level 0.
                    var level = 1
                    if(item.client_rssi > 0 && item.client_rssi <= 5){
                        level = 0
                    }else if(item.client_rssi > 5 && item.client_rssi <= 10){
                        level = 1
                    }else if(item.client_rssi > 10 && item.client_rssi <= 15){
                        level = 2
                    }else if(item.client_rssi > 15 && item.client_rssi <= 20){
                        level = 3
                    }else if(item.client_rssi > 20 && item.client_rssi <= 25){
                        level = 4
                    }else if(item.client_rssi > 25){
                        level = 5
                    }else{
                        level = 0
                    }
                    helper!!.getView<SignalView>(R.id.signal).setSignalValue(level)
                }
            }
        }
        // Pull-to-refresh calls `onRefresh` below; load-more is tied to the same `RecyclerView` so
        // the adapter can watch its scrolling.
        binding.refreshLayout.setOnRefreshListener(this)
        mAdapter!!.setOnLoadMoreListener(
            this,
            requireView().findViewById(R.id.recyclerView)
        )
        //设置空视图
        mAdapter.setEmptyView(R.layout.loading_view)
        // Asks for the next page once the list is scrolled to within one item of its end.
        mAdapter.preLoadNumber = 1
        mAdapter!!.openLoadAnimation()
        mAdapter!!.openLoadAnimation(2)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setAdapter(mAdapter)
        //点击事件
        (requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as BaseQuickAdapter<DeviceBean, BaseViewHolder>).setOnItemClickListener { adapter, view, position ->
            val bean: DeviceBean =adapter.getItem(position) as DeviceBean
            // Every details screen gets only the serial number, under the key "dev_sn".
            val bundle = Bundle()
            bundle.putString("dev_sn",bean.dev_sn)
            // Routing: a `product_sn` containing "LANRUI" with type 39 or 40 opens
            // `DetailsNormalActivity`; for example, LANRUI with type 41 opens
            // `DetailsNormalOrangActivity`; any other product opens `DetailsNewActivity`.
            if(bean.product_sn.contains("LANRUI")){
                if(bean.product_type == 39 || bean.product_type == 40){
                    startActivity(DetailsNormalActivity::class.java,bundle)
                }else{
                    startActivity(DetailsNormalOrangActivity::class.java,bundle)
                }
            }else{
                startActivity(DetailsNewActivity::class.java,bundle)
            }
        }
        (requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as BaseQuickAdapter<DeviceBean, BaseViewHolder>).setOnItemLongClickListener { adapter, view, position ->
            val bean: DeviceBean =adapter.getItem(position) as DeviceBean
            // `useTDialog` always returns true, which the listener passes back so the long press
            // counts as handled.
            useTDialog(bean.dev_sn)
        }
        requireView().findViewById<LinearLayout>(R.id.ll_map).setOnClickListener {
            // A second tap on the tab already showing does nothing; otherwise the map panel
            // replaces the list and the selected-tab styling moves to the map tab.
            if(requireView().findViewById<RelativeLayout>(R.id.map_layout).visibility == View.VISIBLE){
                return@setOnClickListener
            }
            requireView().findViewById<RelativeLayout>(R.id.map_layout).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_list).background = resources.getDrawable(R.mipmap.icon_list_circle)
            requireView().findViewById<ImageView>(R.id.iv_list).setImageResource(R.drawable.list)
            requireView().findViewById<ImageView>(R.id.iv_map).setImageResource(R.drawable.map_white)
            requireView().findViewById<TextView>(R.id.tv_map).setTextColor(resources.getColor(R.color.white))
            requireView().findViewById<TextView>(R.id.tv_list).setTextColor(resources.getColor(R.color.textColorVice))
            requireView().findViewById<LinearLayout>(R.id.ll_map).background = resources.getDrawable(R.mipmap.icon_selected)
        }

        // Opens the scanner route "/zbar/scan" from the callback of a camera permission request.
        requireView().findViewById<ImageView>(R.id.iv_add).setOnClickListener { view ->
            val permissions = EasyPermissions.create(Manifest.permission.CAMERA).callback {
                ARouter.getInstance().build("/zbar/scan").navigation()
            }
            permissions.request(requireActivity())
        }

        // Mirror of the map tab: shows the list again, hides the map panel and restyles both tabs.
        requireView().findViewById<LinearLayout>(R.id.ll_list).setOnClickListener {
            if(requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility == View.VISIBLE){
                return@setOnClickListener
            }
            requireView().findViewById<LinearLayout>(R.id.ll_list).background = resources.getDrawable(R.mipmap.icon_selected)
            requireView().findViewById<LinearLayout>(R.id.ll_map).background = resources.getDrawable(R.mipmap.icon_list_circle)
            requireView().findViewById<ImageView>(R.id.iv_list).setImageResource(R.drawable.list_white)
            requireView().findViewById<ImageView>(R.id.iv_map).setImageResource(R.drawable.map)
            requireView().findViewById<TextView>(R.id.tv_map).setTextColor(resources.getColor(R.color.textColorVice))
            requireView().findViewById<TextView>(R.id.tv_list).setTextColor(resources.getColor(R.color.white))
            requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.map_layout).visibility = View.GONE
        }

        // Any change to the network-error code swaps in the error layout and empties the list,
        // whatever the new value is.
        viewModel.netCodeObj.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                mAdapter.setEmptyView(R.layout.layout_error)
                mAdapter.setNewData(null)
                mAdapter.notifyDataSetChanged()
            }
        })

        // Only a true value counts as success; the refresh then reloads page 1 without a keyword,
        // so the unbound device drops out of the list.
        viewModel.deviceUnBind.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (viewModel.deviceUnBind.get() == true) {
                    EasyToast.DEFAULT.show(resources.getString(R.string.unbind_success))
                    viewModel.deviceChange.set(false)
                    onRefresh(binding.refreshLayout)
                }
            }
        })
        //设备更改
        viewModel.deviceChange.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Runs only when the view model has flagged new data and a list is present, so the
                // clear in `onResume` triggers nothing here.
                if (!viewModel.deviceChange.get() || viewModel.listObj.get() == null) {
                    return
                }
                val list: List<DeviceBean> = viewModel.listObj.get() as List<DeviceBean>
                // On an empty first page the empty layout takes the place of the loading view
                // before `setNewData` below sets the same empty list.
                if (page == 1 && list.size == 0) {
                    mAdapter.setNewData(null)
                    mAdapter.setEmptyView(R.layout.empty_view)
                }
                if (page == 1) {
                    mAdapter.setNewData(list)
                } else {
                    // On later pages, an empty response marks the end so no further load-more
                    // fires; a non-empty one is appended and loading is marked done.
                    if (list.size > 0) {
                        mAdapter.addData((viewModel.listObj.get()) as List<DeviceBean>)
                        mAdapter.loadMoreComplete()
                    } else {
                        mAdapter.loadMoreEnd()
                    }
                }
            }
        })
        // Hides the apply-record entry `tv_tip` when the total is exactly 0, and shows it both for
        // other totals and for a null total.
        viewModel.totalObj.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (viewModel.totalObj.get() != null) {
                    if (viewModel.totalObj.get()!! == 0) {
                        requireView().findViewById<TextView>(R.id.tv_tip)?.visibility = View.GONE
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_tip)?.visibility = View.VISIBLE
                    }
                } else {
                    requireView().findViewById<TextView>(R.id.tv_tip)?.visibility = View.VISIBLE
                }
            }
        })
        // Runs last in view setup, so the permission prompt appears after the listeners are in
        // place.
        initMap()
    }

    /**
     * Shows a centred confirmation dialog, 80% of the screen width, that can be closed by tapping
     * outside; it returns true so the long-click listener can return its result.
     */
    fun useTDialog(devSn: String?): Boolean {
        TDialog.Builder(childFragmentManager)
            .setLayoutRes(R.layout.dialog_click)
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
            .setOnBindViewListener { viewHolder ->
                viewHolder.setText(R.id.tv_content, resources.getString(R.string.unbind_tip))
                viewHolder.setText(R.id.tv_title, resources.getString(R.string.tip))
                viewHolder.setText(R.id.tv_cancel, resources.getString(R.string.later))
                viewHolder.setText(R.id.tv_confirm, resources.getString(R.string.unbind))
            }
            .addOnClickListener(R.id.tv_cancel, R.id.tv_confirm, R.id.tv_title)
            .setOnViewClickListener { viewHolder, view, tDialog ->
                when (view.id) {
                    R.id.tv_cancel -> {
                        tDialog.dismiss()
                    }
                    // Only confirm reaches the view model; the unbind outcome arrives through
                    // `deviceUnBind`, whose callback refreshes the list.
                    R.id.tv_confirm -> {
                        viewModel.unBindDevice(devSn)
                        tDialog.dismiss()
                    }
                }
            }
            .setOnKeyListener { dialog, keyCode, event ->
                return@setOnKeyListener false
            }
            .create()
            .show()
        return true
    }

    /**
     * Requests storage, network, phone-state and location permissions in one batch, with a
     * callback that does nothing.
     */
    private fun initMap() {
        val permissions = EasyPermissions.create(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
        ).callback {
        }
        permissions.request(requireActivity())
    }

    private var mPopupView: BasePopupView? = null

    /**
     * `page` is increased before the fetch, and `keyword` is reused, so later pages stay within
     * the current search; the list callback then appends the result.
     */
    override fun onLoadMoreRequested() {
        mAdapter.loadMoreComplete()
        mAdapter.loadMoreEnd()
        page++
        viewModel.getDeviceList(userBean.id, page, count, keyword)
    }

    /**
     * Also called after a successful unbind. It drops any search, so the reload is always
     * unfiltered.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        keyword = ""
        viewModel.getDeviceList(userBean.id, page, count, "")
        // The refresh indicator is closed after a fixed 1000 ms, whether or not the response has
        // arrived, and any earlier end-of-data state is cleared.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).postDelayed({
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.resetNoMoreData()
        }, 1000)
    }

    /**
     * Shrinks the view to `scale` while it is pressed, and grows it back to full size when the
     * touch is released or cancelled.
     */
    fun addClickScale(view: View, scale : Float = 0.2f , duration : kotlin.Long = 200) {
        view.setOnTouchListener { _, event ->
            when (event.action) {
                // Plays the press sound and starts the shrink on touch-down; for example, with the
                // defaults the view goes to 20% size over 200 ms.
                MotionEvent.ACTION_DOWN -> {
                    // 按下时缩小
                    playButtonSound()
                    view.animate()
                        .scaleX(scale)
                        .scaleY(scale)
                        .setDuration(duration)
                        .start()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // 释放或取消时恢复
                    view.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(duration)
                        .start()
                }
            }
            // Returning the view's own `onTouchEvent` result keeps normal click handling, so the
            // view's click listener still runs.
            view.onTouchEvent(event)
        }
    }

    private var mSoundPool: SoundPool? = null
    private var soundId: Int = 0

    fun  playButtonSound() {
        // Volume 1 on both channels, priority 0, no loop and normal rate. `SoundPool.play` returns
        // 0 when it fails, for example if the sample has not finished loading, and that result is
        // logged.
        val play = mSoundPool!!.play(soundId, 1f, 1f, 0, 0, 1f)
        EasyLog.DEFAULT.e("播放结果"+play)
    }

    private fun createSoundPoolIfNeeded() {
        // The pool is built only once, with room for up to 16 streams; the builder API is used
        // from Lollipop on, and the deprecated constructor on older versions.
        if (mSoundPool == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val audioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
                mSoundPool = SoundPool.Builder()
                    .setMaxStreams(16)
                    .setAudioAttributes(audioAttributes)
                    .build()
            } else {
                @Suppress("DEPRECATION")
                mSoundPool = SoundPool(16, AudioManager.STREAM_MUSIC, 0)
            }
        }
        // `SoundPool.load` runs asynchronously, so a press right after start-up may find the
        // sample not yet ready. Each call loads `R.raw.press` again and stores the newest id.
        soundId = mSoundPool!!.load(context, R.raw.press, 1)
    }

}
