/*
 * Shows the signed-in user's devices as a paged, searchable list that can be swapped for a Baidu
 * map with one marker per loaded device. Requests go through the DeviceModel view model. Its
 * observable fields (deviceChange with listObj, netCodeObj, deviceUnBind and totalObj) drive the
 * adapter, the map and the tip banner through callbacks set in initViewObservable. The page field
 * is shared state: initData, search, pull-to-refresh and RxBus events reset it to 1, load-more
 * increments it, and the deviceChange callback reads it to choose between replacing and appending
 * rows. Each applied list update then redraws the map markers and restarts the location client,
 * and onDestroy releases the RxBus subscription and the location client.
 */
package com.dalnenia.teststation.ui.device

import android.Manifest
import android.content.DialogInterface
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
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
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.SupportMapFragment
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.haoge.easyandroid.easy.EasyLog
import com.haoge.easyandroid.easy.EasyPermissions
import com.haoge.easyandroid.easy.EasyToast
import com.dalnenia.teststation.BR
import com.dalnenia.teststation.R
import com.dalnenia.teststation.databinding.FragmentDevBaiduBinding
import com.dalnenia.teststation.ui.applyrecord.ApplyRecordActivity
import com.dalnenia.teststation.ui.details.DetailsNewActivity
import com.dalnenia.teststation.ui.details.DetailsNormalActivity
import com.dalnenia.teststation.ui.details.DetailsNormalOrangActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.timmy.tdialog.TDialog
import com.timmy.tdialog.base.BindViewHolder
import com.timmy.tdialog.listener.OnBindViewListener
import com.timmy.tdialog.listener.OnViewClickListener

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import me.goldze.mvvmhabit.base.BaseFragment
import me.goldze.mvvmhabit.base.Constants
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.bus.RxSubscriptions
import me.goldze.mvvmhabit.entity.DeviceBean
import me.goldze.mvvmhabit.entity.UserBean
import me.goldze.mvvmhabit.utils.SPUtils
import me.goldze.mvvmhabit.widget.SignalView

/**
 * The fragment is its own load-more listener and its own pull-to-refresh listener, so both paging
 * paths end in onLoadMoreRequested and onRefresh below.
 */
class DevBaiduFragment  : BaseFragment<FragmentDevBaiduBinding, DeviceModel>(), BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener{
    /**
     * The map view and its BaiduMap stay null until initMap first runs, and initMap runs only
     * after a device list result has been applied.
     */
    private var mMapView: TextureMapView? = null
    private var aMap: BaiduMap? = null
    /**
     * Replaced on each initLocation call and stopped in onDestroy.
     */
    private var mLocationClient: LocationClient? = null
    lateinit var mAdapter: BaseQuickAdapter<DeviceBean, BaseViewHolder>
    /**
     * Subscription to RxBus string events, created in initParam and removed in onDestroy.
     */
    private var mSubscription: Disposable? = null
    private var mSoundPool: SoundPool? = null
    /**
     * Sample id from the most recent SoundPool.load call, played by playButtonSound.
     */
    private var soundId = 0
    /**
     * Set from the stored user JSON in initData; because it is lateinit, a search, refresh or
     * load-more that runs before that throws.
     */
    lateinit var userBean: UserBean
    internal var first = true

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_dev_baidu
    }

    // data binding variable id of the layout
    override fun initVariableId(): Int {
        return BR.viewModel
    }

    fun registerRxBus(){
        mSubscription =
            RxBus.getDefault().toObservable<String>(String::class.java)
                .subscribe(Consumer { s ->
                    if (s == "binded"||s=="applied"){
                        onRefresh(binding.refreshLayout )
                    }
                })
        // Registering the disposable with RxSubscriptions lets removeRxBus later drop the same
        // instance.
        RxSubscriptions.add(mSubscription!!)
    }

    fun removeRxBus() {
        RxSubscriptions.remove(mSubscription)
    }

    override fun initParam() {
        super.initParam()
        registerRxBus()

    }

    override fun initData() {
        super.initData()
        // The user record stored under Constants.userKey supplies the id that scopes every device
        // list request.
        val json =SPUtils.getInstance().getString(Constants.userKey,"")
        userBean=Gson().fromJson(json,UserBean::class.java)
        page=1
        // First page of 20 devices with no keyword, then the first 20 entries of the apply list.
        viewModel.getDeviceList(userBean.id, page, 20, "")
        viewModel.deviceApplyList(1, 20)
        // Prepared here because the search button's touch handler plays the press sound.
        createSoundPoolIfNeeded()
    }

    override fun onResume() {
        super.onResume()
        // Forwards the lifecycle to the map view; before initMap has run, mMapView is null and
        // these calls do nothing.
        mMapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mMapView?.onPause()
    }

    fun initLocation(){
        // Each list load starts a fresh client, so the one it replaces is stopped first.
        mLocationClient?.stop()
        val client=LocationClient(activity)
        client.locOption = LocationClientOption().apply {
            setOpenGps(true)
        }
        // Fixes go to MyLocationListener, which writes them into aMap's location layer.
        client.registerLocationListener(MyLocationListener())
        client.start()
        mLocationClient=client

    }

    /**
     * Pushes each location fix into the map's my-location layer, which initMap turns on.
     */
    inner class MyLocationListener: BDAbstractLocationListener(){
        override fun onReceiveLocation(location: BDLocation) {
            // Fixes that arrive before initMap has assigned aMap are dropped.
            if (aMap == null) {
                return;
            }
             // The fix's radius becomes the accuracy circle and its direction the heading.
             val locData =  MyLocationData.Builder()
                .accuracy(location.radius)
                .direction(location.direction).latitude(location.latitude)
                .longitude(location.longitude).build();
            aMap?.setMyLocationData(locData)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops bus-driven reloads and location updates once the fragment is destroyed.
        removeRxBus()
        mLocationClient?.stop()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // The press-scale touch listener returns onTouchEvent's result, so the click listener set
        // on the same view below still fires.
        requireView().findViewById<TextView>(R.id.tv_search).addClickScale()
        requireView().findViewById<TextView>(R.id.tv_tip).setOnClickListener {
            startActivity(ApplyRecordActivity::class.java)
        }
        requireView().findViewById<TextView>(R.id.tv_search).setOnClickListener {
            val et_key=requireView().findViewById<EditText>(R.id.et_key)
            val keyword=et_key.text.toString()
            page=1
            // The search restarts paging at page 1 with the typed keyword; because page is 1, the
            // deviceChange callback replaces the list rather than appending to it.
            viewModel.getDeviceList(userBean.id, page, 20, keyword)

        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager= LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.itemAnimator=DefaultItemAnimator()

        // The placeholder, fallback and error images are all the station icon, so a missing or
        // failed avatar still shows an icon.
        val options = RequestOptions()
            .placeholder(R.mipmap.station)
            .fallback(R.mipmap.station)
            .error(R.mipmap.station)
        mAdapter =
            object : BaseQuickAdapter<DeviceBean, BaseViewHolder>(R.layout.item_dev_list) {
                override fun convert(helper: BaseViewHolder, item: DeviceBean?) {
                    item?.let {
                        // Avatar paths are relative to Constants.baseUrl and are loaded only when
                        // non-empty.
                        if (!TextUtils.isEmpty(it.avatar)){
                            Glide.with(mContext).load(Constants.baseUrl + it.avatar).apply(options).into(helper.getView<ImageView>(R.id.iv_icon))
                        }
                        // Prefers deviceName and falls back to name when deviceName is null or
                        // empty.
                        helper.setText(com.dalnenia.ruibluepower.R.id.tv_name,if (!TextUtils.isEmpty(it.deviceName)) it.deviceName else it.name)
                        helper.setText(com.dalnenia.ruibluepower.R.id.tv_type, resources.getString(R.string.type)+": " + item.productName)

                        // The number line shows the first non-empty value of qrcode, bluetooth_mac
                        // and dev_sn; for example, a device with no QR code but a MAC shows the
                        // MAC.
                        if (!TextUtils.isEmpty(item.qrcode)) {
                            helper.setText(
                                R.id.tv_number,
                                resources.getString(R.string.number)+": " + item.qrcode
                            )
                        }else if (!TextUtils.isEmpty(item.bluetooth_mac)){
                            helper.setText(
                                R.id.tv_number,
                                resources.getString(R.string.number)+": " + item.bluetooth_mac
                            )

                        } else {
                            helper.setText(
                                R.id.tv_number,
                                resources.getString(R.string.number)+": " + item.dev_sn
                            )
                        }
                        when(it.networking_mode){
                        }
                        Glide.with(mContext).load(item.netavatar.toString()).into(helper.getView<ImageView>(com.dalnenia.ruibluepower.R.id.iv_mode))

                        // The status icon is drawn at the right end of the text: 0 gives the off
                        // icon, 1 the on icon, and any other value the error icon.
                        when (it.link_status) {
                            0 -> {
                                helper.getView<TextView>(com.dalnenia.ruibluepower.R.id.tv_status).setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_status_off,0)
                            }
                            1 -> {
                                helper.getView<TextView>(com.dalnenia.ruibluepower.R.id.tv_status).setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_status_on,0)
                            }
                            else ->{
                                helper.getView<TextView>(com.dalnenia.ruibluepower.R.id.tv_status).setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_status_error,0)

                            }
                        }
                        // Maps client_rssi to 0 to 5 bars. Up to 5 gives 0, above 5 up to 10 gives
                        // 1, and each further band of 5 adds a bar, with anything above 25 giving
                        // 5. For example, 18 is above 5 and above 10, so it lands in the band
                        // above 15 up to 20 and gives 3.
                        val signal = if (it.client_rssi<=0 ||it.client_rssi>5) {
                            if (it.client_rssi<=5 || it.client_rssi>10) {
                                if (it.client_rssi>10 && it.client_rssi<=15) {
                                    2
                                }else if(it.client_rssi>15 && it.client_rssi <=20) {
                                    3
                                }else if(it.client_rssi>20 && it.client_rssi<=25) {
                                    4
                                }else if(it.client_rssi>25) {
                                    5
                                }else{
                                    0
                                }
                            }else{
                                1
                            }
                        }else{
                            0
                        }
                        helper.getView<SignalView>(com.dalnenia.ruibluepower.R.id.signal).setSignalValue(signal)

                    }

                }
            }
        // Sets up refresh and load-more, shows the loading view as the empty view until the first
        // result arrives, and turns on the scale-in item animation.
        mAdapter.apply {
            binding.refreshLayout.setOnRefreshListener(this@DevBaiduFragment)
            setOnLoadMoreListener(this@DevBaiduFragment, requireView().findViewById<RecyclerView>(R.id.recyclerView))
            setEmptyView(R.layout.loading_view)
            // Load-more is requested once the user scrolls within 5 items of the end of the list.
            setPreLoadNumber(5)
            openLoadAnimation()
            openLoadAnimation(BaseQuickAdapter.SCALEIN)
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter=mAdapter
        (requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as BaseQuickAdapter<*, *>).setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as DeviceBean
            val bundle=Bundle().apply {
                putString("dev_sn", bean.dev_sn)
            }
            // Serials containing the marker open DetailsNormalActivity when product_type is 39 or
            // 40, and DetailsNormalOrangActivity for any other type. Serials without the marker
            // open DetailsNewActivity. For example, a marked serial with type 12 opens
            // DetailsNormalOrangActivity. Each screen receives dev_sn in the bundle.
            if(bean.product_sn.contains("LANRUI")){
                if(bean.product_type != 39 && bean.product_type != 40){
                    startActivity(DetailsNormalOrangActivity::class.java,bundle)
                }else{
                    startActivity(DetailsNormalActivity::class.java,bundle)
                }
            }else{
                startActivity(DetailsNewActivity::class.java,bundle)
            }
          }
        (requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as BaseQuickAdapter<*, *>).setOnItemLongClickListener{adapter, view, position ->
            val devSn = (adapter.getItem(position) as DeviceBean).dev_sn
            // Opens the unbind dialog. The true it returns marks the long press as consumed, so no
            // item click follows.
            useTDialog(devSn)
        }

        requireView().findViewById<LinearLayout>(R.id.ll_map)?.setOnClickListener {
            // Returning early when the map is already showing stops repeated taps from re-applying
            // the styling.
            if (requireView().findViewById<RelativeLayout>(R.id.map_layout)?.visibility==View.VISIBLE){
                return@setOnClickListener
            }
            // Map mode shows the map, hides the list, and swaps the tab backgrounds, icons and
            // text colours so the map tab looks selected.
            requireView().findViewById<RelativeLayout>(R.id.map_layout)?.visibility=View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recyclerView)?.visibility=View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_list).background=this.resources.getDrawable(R.mipmap.icon_list_circle)
            requireView().findViewById<ImageView>(R.id.iv_list).setImageResource(R.drawable.list)
            requireView().findViewById<ImageView>(R.id.iv_map).setImageResource(R.drawable.map_white)
            requireView().findViewById<TextView>(R.id.tv_map).setTextColor(resources.getColor(R.color.white))
            requireView().findViewById<TextView>(R.id.tv_list).setTextColor(resources.getColor(R.color.textColorVice))
            requireView().findViewById<LinearLayout>(R.id.ll_map).background=this.resources.getDrawable(R.mipmap.icon_selected)
        }
        requireView().findViewById<ImageView>(R.id.iv_add)?.setOnClickListener {

            // Camera permission is requested first; the callback then opens the scan screen
            // through its ARouter route.
            EasyPermissions.create(Manifest.permission.CAMERA)
                .callback {
                    ARouter.getInstance().build("/zbar/scan").navigation()
                }
                .request(requireActivity())
        }
        requireView().findViewById<LinearLayout>(R.id.ll_list)?.setOnClickListener {
            // Mirror of the map tab: list mode is re-applied only when the list is hidden.
            if (requireView().findViewById<RecyclerView>(R.id.recyclerView)?.visibility==View.VISIBLE){
                return@setOnClickListener
            }
            requireView().findViewById<LinearLayout>(R.id.ll_list).background=this.resources.getDrawable(R.mipmap.icon_selected)
            requireView().findViewById<LinearLayout>(R.id.ll_map).background=this.resources.getDrawable(R.mipmap.icon_list_circle)
            requireView().findViewById<ImageView>(R.id.iv_list).setImageResource(R.drawable.list_white)
            requireView().findViewById<ImageView>(R.id.iv_map).setImageResource(R.drawable.map)
            requireView().findViewById<TextView>(R.id.tv_map).setTextColor(resources.getColor(R.color.textColorVice))
            requireView().findViewById<TextView>(R.id.tv_list).setTextColor(resources.getColor(R.color.white))
            requireView().findViewById<RecyclerView>(R.id.recyclerView)?.visibility=View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.map_layout)?.visibility=View.GONE

        }

        // Any change of netCodeObj shows the error layout and clears the list; the value itself is
        // not read.
        viewModel.netCodeObj.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                mAdapter.apply {
                    setEmptyView(R.layout.layout_error)

                    setNewData(null)
                    notifyDataSetChanged()
                }
            }
        })
        viewModel.deviceUnBind.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // Acts only on a true value: it shows a toast and reloads page 1 so the unbound
                // device disappears from the list.
                if (viewModel.deviceUnBind.get()){
                    EasyToast.DEFAULT.show(resources.getString(R.string.unbind_success))
                    onRefresh(binding.refreshLayout)
                }
            }
        })
        viewModel.deviceChange.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // A result is applied only when deviceChange is true and listObj is non-null.
                if (viewModel.deviceChange.get()){
                    if (viewModel.listObj.get()==null){
                        return
                    }
                    val devices: List<DeviceBean> = viewModel.listObj.get() as List<DeviceBean>
                    EasyLog.DEFAULT.e("设备列表结果大小"+devices.size+"--page"+page)
                    // An empty first page switches to the empty view, and the next branch then
                    // sets the data to that empty list.
                    if (page==1&&devices.size==0){
                        mAdapter.setNewData(null)
                        mAdapter.setEmptyView(R.layout.empty_view)
                    }
                    // Page 1 replaces the data. disableLoadMoreIfNotFullPage turns load-more off
                    // when the first page doesn't fill the screen. For example, 20 rows keep
                    // load-more on; scrolling then asks for page 2, and if page 2 returns 0 rows,
                    // loadMoreEnd shows the end footer.
                    if (page==1){
                        mAdapter.setNewData(devices)
                        mAdapter.disableLoadMoreIfNotFullPage()
                    }else{
                        // Later pages append their rows and reopen load-more, while an empty page
                        // ends paging.
                        if (devices.isNotEmpty()) {
                            mAdapter.addData(viewModel.listObj.get() as Collection<DeviceBean>)
                            mAdapter.loadMoreComplete()
                        } else {
                            mAdapter.loadMoreEnd()
                        }
                    }
                    // Runs after every list update, so the markers follow the adapter's current
                    // data. Each run also re-requests permissions and restarts the location
                    // client.
                    initMap()
                }
            }
        })
        viewModel.totalObj.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                val total: Int? = viewModel.totalObj.get()
                // The tip shows unless the total is exactly 0, so a null total also shows it.
                if (total==null||total != 0){
                    requireView().findViewById<TextView>(R.id.tv_tip)?.visibility=View.VISIBLE
                }else{
                    requireView().findViewById<TextView>(R.id.tv_tip)?.visibility=View.GONE
                }
            }
        })

    }

    /**
     * Builds and shows the unbind confirmation for one device serial, captured by the click
     * listener.
     */
    fun useTDialog(devSn: String): Boolean {
        TDialog.Builder(childFragmentManager)
            .setLayoutRes(R.layout.dialog_click)
            .setWidth(600)
            .setHeight(800)
            .setScreenWidthAspect(activity,0.8f)
            .setScreenHeightAspect(activity,0f)
            .setGravity(Gravity.CENTER)
            .setTag("DialogTest")
            .setDimAmount(0.6f)
            .setCancelableOutside(true)
            .setDialogAnimationRes(R.style.animate_dialog)
            .setOnDismissListener {
            }
            .setOnBindViewListener(OnBindViewListener { viewHolder ->
                viewHolder.setText(R.id.tv_content,resources.getString(R.string.unbind_tip))
                viewHolder.setText(R.id.tv_title,resources.getString(R.string.tip))
                viewHolder.setText(R.id.tv_cancel,resources.getString(R.string.later))
                viewHolder.setText(R.id.tv_confirm,resources.getString(R.string.unbind))

            })
            .addOnClickListener(R.id.tv_cancel, R.id.tv_confirm, R.id.tv_title)
            .setOnViewClickListener(OnViewClickListener { viewHolder, view, tDialog ->
                when (view.id) {
                    // The title is registered as clickable but matches no branch, so taps on it
                    // are ignored.
                    R.id.tv_cancel -> tDialog.dismiss()
                    R.id.tv_confirm -> {
                        // Sends the unbind request and closes the dialog; the result comes back
                        // through the deviceUnBind callback.
                        viewModel.unBindDevice(devSn)
                        tDialog.dismiss()
                    }
                }
            })
            .setOnKeyListener(fun(
                dialog: DialogInterface?,
                keyCode: Int,
                event: KeyEvent?
            ): Boolean {
                // Returning false leaves every key, including back, to the dialog's default
                // handling.
                return false
            })
            .create()
            .show()
        // Returned to the long-click listener as its consumed flag.
        return true
    }

    private fun initMap() {
        try {
            // The callback is empty, so map setup continues at once whatever the user answers.
            EasyPermissions.create(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
            )
                .callback {
                }
                .request(requireActivity())

            // The map comes from the SupportMapFragment with id map in the child fragment manager;
            // the !! throws if that fragment is not there.
            val baiduMapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
            mMapView = baiduMapFragment!!.getMapView()
            aMap=mMapView?.map
            aMap?.isMyLocationEnabled=  true
            val mUiSettings = aMap?.uiSettings
            // Every gesture is switched off, then only scrolling and zooming are turned back on.
            // Rotation stays off and the zoom buttons are hidden.
            mUiSettings?.setAllGesturesEnabled(false)
            mMapView?.showZoomControls(false)
            mUiSettings?.isScrollGesturesEnabled = true
            mUiSettings?.isZoomGesturesEnabled = true
            mUiSettings?.isRotateGesturesEnabled = false
            // Each call restarts the location client and redraws the markers from the adapter's
            // data.
            initLocation()
            addMarkersToMap()

        } catch (e: Error) {
            e.printStackTrace()
        }
    }

    private fun addMarkersToMap() {
        // Clearing first removes the previous list's markers, so the map matches the current
        // adapter data.
        aMap?.clear()
        val bounds = LatLngBounds.Builder()
        mAdapter.data.forEach {
            it.apply {
                // When the fragment has no context, return@forEach skips this device and moves on
                // to the next.
                if (context == null){
                    return@forEach
                }
                // The marker icon is a rendered snapshot of the item_point layout showing the
                // device name.
                val view = LayoutInflater.from(context).inflate(R.layout.item_point, null, false)
                val tvDevId = view.findViewById<TextView>(R.id.tv_marker_name)
                tvDevId.text = it.name

                val option = MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromView(view))
                    .position(LatLng(gps_lat.toDouble(), gps_long.toDouble()))
                    .draggable(false)
                aMap?.addOverlay(option)
                // Each marker position, built from gps_lat and gps_long as doubles, is also added
                // to the bounds so the camera can fit all the markers.
                bounds.include(LatLng(gps_lat.toDouble(),gps_long.toDouble()))
            }
        }

        // With no devices, the map only zooms to level 8 and keeps its centre; otherwise the
        // camera fits the bounds of every marker. For example, two devices in distant cities make
        // the view zoom out to show both.
        aMap?.setMapStatus(if (mAdapter.data.isEmpty()) MapStatusUpdateFactory.zoomTo(8f) else MapStatusUpdateFactory.newLatLngBounds(bounds.build()))
    }

    /**
     * Current page number, shared by all paging paths and read by the deviceChange callback.
     */
    var page=1
    /**
     * Page size for refresh and load-more; initData and the search button pass 20 directly.
     */
    var count=20
    override fun onLoadMoreRequested() {
        mAdapter.loadMoreComplete()
        mAdapter.loadMoreEnd()
        // The next page is requested with the typed keyword, so appended rows match the filtered
        // list already shown.
        page++
        val et_key=requireView().findViewById<EditText>(R.id.et_key)
        viewModel.getDeviceList(userBean.id, page, count, et_key.getText().toString())
        EasyLog.DEFAULT.e("onLoadMoreRequested")
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Refresh restarts at page 1 with the typed keyword.
        page=1
        val et_key=requireView().findViewById<EditText>(R.id.et_key)
        viewModel.getDeviceList(userBean.id, page, count, et_key.getText().toString())
        (requireView().findViewById<RecyclerView>(R.id.recyclerView))?.postDelayed(Runnable {
            // The spinner closes after a fixed 1000 ms rather than when the response arrives, and
            // the no-more flag is reset so load-more can run again.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.resetNoMoreData()
        }, 1000)
    }

    /**
     * Shrinks the view to scale while pressed and restores full size on release or cancel, each
     * animation taking duration ms; the defaults shrink it to 20% in 200 ms.
     */
    fun View.addClickScale(
        scale: Float = 0.2f,
        duration: Long = 200
    ) {
        this.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Every press plays the click sound before the shrink starts.
                    playButtonSound()
                    v.animate().scaleX(scale).scaleY(scale).setDuration(duration).start()
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    v.animate().scaleX(1f).scaleY(1f).setDuration(duration).start()
                }
            }
            // Handing the event on to onTouchEvent keeps the view's normal click handling, and its
            // result becomes the listener's return value.
            v.onTouchEvent(event)
        }
    }


    fun playButtonSound() {
        // The !! throws unless createSoundPoolIfNeeded has already run. SoundPool.play returns 0
        // when the sample isn't loaded yet or playback fails, and that value is logged.
        val play = mSoundPool!!.play(soundId, 1.0f, 1.0f, 0, 0, 1.0f)
        EasyLog.DEFAULT.e("播放结果" + play)
    }

    private fun createSoundPoolIfNeeded() {
        // The pool is created once and then reused, with up to 16 concurrent streams. API 21 and
        // above use the builder with media attributes; older versions use the stream-type
        // constructor.
        if (mSoundPool == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val attrs = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
                mSoundPool = SoundPool.Builder()
                    .setMaxStreams(16)
                    .setAudioAttributes(attrs)
                    .build()
            } else {
                mSoundPool = SoundPool(16, AudioManager.STREAM_MUSIC, 0)
            }
        }

        // Loading runs on every call, even when the pool already exists, and is asynchronous, so
        // an early press may play nothing.
        soundId = mSoundPool!!.load(context, R.raw.press, 1)
    }

}
