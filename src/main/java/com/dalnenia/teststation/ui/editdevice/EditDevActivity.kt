/*
 * Edits one device's record: it loads the record by serial number, shows a Baidu map where a tap
 * sets the device's rounded latitude and longitude, and keeps a one-photo list in the nine-photo
 * grid. When the view model's deviceObj changes, the screen asks for location permission and then
 * lets initMap start the location client and mark any stored position. The same change also shows
 * or hides the extra field rows according to is_gaoqing and is_zichen. The shared list data holds
 * the photo paths that the picker, preview and delete actions edit and that save passes to
 * uploadFile. The activity forwards its own lifecycle calls to the map view.
 */
package com.dalnenia.teststation.ui.editdevice

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.Observable

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.haoge.easyandroid.easy.EasyPermissions
import com.haoge.easyandroid.easy.EasyToast
import com.jaeger.library.StatusBarUtil
import com.dalnenia.teststation.BR
import com.dalnenia.teststation.R
import com.dalnenia.teststation.databinding.ActivityEditDevBinding

import java.io.File
import java.math.BigDecimal

import me.goldze.mvvmhabit.base.BaseActivity
import me.goldze.mvvmhabit.entity.DeviceBean

/**
 * These request codes let onActivityResult tell a result from the picker apart from a result from
 * the preview.
 */
private const val REQ_CHOOSE_PHOTO = 100
private const val REQ_PHOTO_PREVIEW = 200

class EditDevActivity : BaseActivity<ActivityEditDevBinding, EditDeviceViewModel>(), BaiduMap.OnMapClickListener, BaiduMap.OnMyLocationClickListener {
    /**
     * Built on first use; addMarkersToMap uses it to inflate the marker's view.
     */
    private val mInFlater: LayoutInflater by lazy { LayoutInflater.from(this) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
        super.initData()
        viewModel.initData()
        // The serial number comes from the launching intent's "dev_sn" extra; if the intent has no
        // extras, null is passed on.
        viewModel.getEditDeviceInfo(intent.extras?.getString("dev_sn"))
    }

    override fun initViewObservable() {
        super.initViewObservable()
        StatusBarUtil.setColor(this, Color.WHITE, 1)
        StatusBarUtil.setLightMode(this)
        // aMap is set here, before any callback that reads it; initMap, the location listener,
        // addMarkersToMap and onDestroy all use it.
        aMap = binding.mapView.map;
        findViewById<ImageView>(R.id.iv_location).setOnClickListener {
            // Sets the flag so that the next fix from MyLocationListener also moves the camera;
            // mLocationClient is assigned only in initMap.
            requestLocation = true
            mLocationClient.requestLocation()
        }
        findViewById<BGASortableNinePhotoLayout>(R.id.snpl_photos).setDelegate(object : BGASortableNinePhotoLayout.Delegate {
            override fun onClickNinePhotoItem(sortableNinePhotoLayout: BGASortableNinePhotoLayout?, view: View?, position: Int, model: String?, models: ArrayList<String>) { // 图片预览
                // Opens the preview over the whole list at the tapped index, with the same list
                // marked as selected and at most one choice; the result comes back under
                // REQ_PHOTO_PREVIEW.
                val photoPickerPreviewIntent = BGAPhotoPickerPreviewActivity.IntentBuilder(this@EditDevActivity)
                    .previewPhotos(models) // 当前预览的图片路径集合
                    .selectedPhotos(models) // 当前已选中的图片路径集合
                    .maxChooseCount(1) // 图片选择张数的最大值
                    .currentPosition(position) // 当前预览图片的索引
                    .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                    .build()
                startActivityForResult(photoPickerPreviewIntent, REQ_PHOTO_PREVIEW)
            }

            override fun onClickAddNinePhotoItem(sortableNinePhotoLayout: BGASortableNinePhotoLayout?, view: View?, position: Int, models: ArrayList<String>?) {
                // Storage and camera access are requested each time the add cell is tapped, and
                // the picker opens only when the callback reports true.
                EasyPermissions.create(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .callback {
                        if (it) {
                            // Photos taken with the camera are written to this folder at the root
                            // of external storage.
                            val takePhotoDir = File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto")

                            // 如果当前类想单独作为 BGAPhotoPickerActivity 的回调，需要传入当前 Activity
                            val photoPickerIntent = BGAPhotoPickerActivity.IntentBuilder(this@EditDevActivity)
                                .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录，如果不传递该参数的话就没有拍照功能
                                .maxChooseCount(1) // 图片选择张数的最大值
                                .selectedPhotos(data) // 当前已选中的图片路径集合
                                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                                .build()
                            startActivityForResult(photoPickerIntent, REQ_CHOOSE_PHOTO)
                        } else {
                            EasyToast.DEFAULT.show(resources.getString(R.string.You_have_denied_permission_to_add_pictures))
                        }
                    }.request(this@EditDevActivity)
            }

            override fun onClickDeleteNinePhotoItem(sortableNinePhotoLayout: BGASortableNinePhotoLayout?, view: View?, position: Int, model: String?, models: ArrayList<String?>?) {
                // Removes the cell from the grid by its index.
                findViewById<BGASortableNinePhotoLayout>(R.id.snpl_photos).removeItem(position)
            }

            override fun onNinePhotoItemExchanged(sortableNinePhotoLayout: BGASortableNinePhotoLayout?, fromPosition: Int, toPosition: Int, models: ArrayList<String?>?) {
            }

        });
        findViewById<Button>(R.id.btn_save).setOnClickListener {
            // The current photo paths in data are what the view model uploads.
            viewModel.uploadFile(data, this)
        }
        findViewById<TextView>(R.id.isjieruleida).setOnClickListener {
            viewModel.showPopjieru(this)
        }
        findViewById<TextView>(R.id.tv_irriinfo).setOnClickListener {
            viewModel.showPopIrriinfo(this)
        }
        findViewById<Button>(R.id.btn_sousuo).setOnClickListener {
            viewModel.showPopQudao(this)
        }

        //监听创建
        viewModel.deviceObj.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // Each change to deviceObj asks for location permission again; initMap runs only
                // when the callback reports true, so after a refusal the map has no location
                // client.
                EasyPermissions.create(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS).callback {
                    if (it) {
                        initMap();
                    }
                }.request(this@EditDevActivity)
                // The view model's first image path is turned into a string and appended to data,
                // and the list is then set on the grid.
                data.add(viewModel.img1Value.get().toString())
                findViewById<BGASortableNinePhotoLayout>(R.id.snpl_photos).data = data
                findViewById<BGASortableNinePhotoLayout>(R.id.snpl_photos).data
                // An is_gaoqing of 0 hides all five extra rows. Any other value shows four of
                // them, and shows the radar row only when is_zichen is 1; otherwise that row keeps
                // its current visibility.
                if (viewModel.is_gaoqing == 0) {
                    findViewById<LinearLayout>(R.id.ll_zhaqheight)?.visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_zhahheight)?.visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_isjieruleida)?.visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_irriinfo)?.visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_qudao)?.visibility = View.GONE
                } else {
                    if (viewModel.is_zichen == 1){
                        findViewById<LinearLayout>(R.id.ll_isjieruleida)?.visibility = View.VISIBLE
                    }
                    findViewById<LinearLayout>(R.id.ll_zhaqheight)?.visibility = View.VISIBLE;
                    findViewById<LinearLayout>(R.id.ll_zhahheight)?.visibility = View.VISIBLE;
                    findViewById<LinearLayout>(R.id.ll_irriinfo)?.visibility = View.VISIBLE;
                    findViewById<LinearLayout>(R.id.ll_qudao)?.visibility = View.VISIBLE;
                }
            }
        })
    }

    /**
     * Set in initViewObservable from the binding's map view.
     */
    lateinit var aMap: BaiduMap

    /**
     * Assigned only in initMap; onDestroy checks isInitialized because initMap may never run.
     */
    lateinit var mLocationClient: LocationClient
    /**
     * Photo paths for the grid, created on first use. The list is cleared and refilled on each
     * picker or preview result and passed to uploadFile on save.
     */
    val data by lazy { arrayListOf<String>() }
    lateinit var mAdapter: BaseQuickAdapter<DeviceBean, BaseViewHolder>
    /**
     * Set by the locate button and cleared by the first fix after it, so one tap recenters the
     * camera once.
     */
    var requestLocation = false

    // 定位结果监听
    inner class MyLocationListener : BDAbstractLocationListener() {

        /**
         * Every fix updates the my-location dot with its accuracy radius, direction and position;
         * only when requestLocation is set does the fix also zoom to 17 and center on itself.
         */
        override fun onReceiveLocation(location: BDLocation) {
            if (aMap == null) return

            // 构造定位数据
            val locData: MyLocationData = MyLocationData.Builder().accuracy(location.radius) // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(location.direction).latitude(location.latitude).longitude(location.longitude).build()
            // 设置定位数据
            aMap.setMyLocationData(locData)
            // 定位回调
            if (requestLocation) {
                // Cleared before the camera moves, so later fixes move only the dot and not the
                // camera.
                requestLocation = false
                // Errors while moving the camera are printed and then dropped.
                try {
                    val point =
                        LatLng(location.latitude, location.longitude)
                    aMap.setMapStatus(MapStatusUpdateFactory.zoomTo(17f))
                    aMap.setMapStatus(MapStatusUpdateFactory.newLatLng(point));
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Starts the location client with GPS on and attaches MyLocationListener to it, then sets the
     * map's gestures and listeners and shows any stored position.
     */
    internal fun initMap() {
        mLocationClient = LocationClient(this)
        val option = LocationClientOption()
        option.setOpenGps(true) //打开gps
        mLocationClient.setLocOption(option)
        val listener = MyLocationListener()
        mLocationClient.registerLocationListener(listener) //注册监听函数
        mLocationClient!!.start()
        aMap.setMyLocationEnabled(true);
        val mUiSettings = aMap.getUiSettings(); //通过设置enable为true或false 选择是否启用缩放手势
        mUiSettings.setZoomGesturesEnabled(false);
        aMap.setOnMapClickListener(this);
        // The later calls decide the final state: every gesture is switched off here, then
        // scrolling and zooming are turned back on and rotation stays off.
        aMap.getUiSettings()?.setAllGesturesEnabled(false)
        binding.mapView.showZoomControls(false);

        aMap?.uiSettings?.setScrollGesturesEnabled(true);
        //通过设置enable为true或false 选择是否启用缩放手势
        aMap?.uiSettings?.setZoomGesturesEnabled(true);
        //通过设置enable为true或false 选择是否启用旋转手势
        aMap?.uiSettings?.setRotateGesturesEnabled(false);
        // A longitude of exactly "0" means no stored position. Any other value needs both latValue
        // and lonValue to be non-null numeric strings, or the !! or parseDouble throws.
        if (viewModel.lonValue.get() != "0"){
            val lat = getDoubleValue(java.lang.Double.parseDouble(viewModel.latValue.get()!!))
            val lon = getDoubleValue(java.lang.Double.parseDouble(viewModel.lonValue.get()!!))
            // Centers the map at zoom 17 and places the marker, and addMarkersToMap then zooms to
            // 18.
            val point = LatLng(lat, lon)
            aMap.setMapStatus(MapStatusUpdateFactory.zoomTo(17f))
            aMap.setMapStatus(MapStatusUpdateFactory.newLatLng(point));
            addMarkersToMap(point);
        }
        // 开启定位
        aMap.setMyLocationEnabled(true)
        // 地图图标上的点击事件
        aMap.setOnMyLocationClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        //在activity执行onResume时必须调用mMapView. onResume ()
        binding.mapView.onResume()

    }

    override fun onPause() {
        super.onPause()
        //在activity执行onPause时必须调用mMapView. onPause ()
        binding.mapView.onPause()

    }

    override fun onDestroy() {
        // initMap may not have run, so the client is stopped only if it was created.
        if (this::mLocationClient.isInitialized) {
            mLocationClient.stop()
        }
        aMap.setMyLocationEnabled(false)
        //在activity执行onDestroy时必须调用mMapView.onDestroy()
        binding.mapView.onDestroy()
        super.onDestroy()
    }

    override fun onMyLocationClick(): Boolean {
        return false
    }

    /**
     * Rounds the tapped point to six decimals, moves the single marker there and writes both
     * values to the view model as strings; for example, a tap at latitude 39.91523478 stores
     * "39.915235".
     */
    override fun onMapClick(point: LatLng) {
        val lat = getDoubleValue(point.latitude)
        val lon = getDoubleValue(point.longitude)
        val point = LatLng(lat, lon)
        addMarkersToMap(point)
        viewModel.latValue.set(point.latitude.toString())
        viewModel.lonValue.set(point.longitude.toString())
    }

    override fun onMapPoiClick(poi: MapPoi?) {

    }

    /**
     * Clears every overlay first, so the map holds at most one marker. The marker is the
     * item_point view labelled "longitude,latitude", and the map then zooms to 18.
     */
    private fun addMarkersToMap(point: LatLng) {
        //清除已有marker
        aMap.clear()

        //绘制markerOption对象
        val view = mInFlater.inflate(R.layout.item_point, null, false)
        val tvMarkerName = view.findViewById<TextView>(R.id.tv_marker_name)
        //测试名字赋值
        val name = point.longitude.toString() + "," + point.latitude.toString()
        tvMarkerName.setText(name)
        val markerOption =
            MarkerOptions().icon(BitmapDescriptorFactory.fromView(view))
                .position(LatLng(point.latitude, point.longitude)) //Marker位置
                .draggable(false) //不设置默认不可拖拽
        val marker = aMap.addOverlay(markerOption)
        marker?.isVisible = true
        aMap.setMapStatus(MapStatusUpdateFactory.zoomTo(18f))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Forwards the bundle so the map view can save its own state.
        binding.mapView.onSaveInstanceState(outState)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker's selection replaces data entirely; with exactly one photo, a media-scanner
        // broadcast is also sent for that file.
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_CHOOSE_PHOTO) {
            this.data?.clear()
            val selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data)
            this.data?.addAll(selectedPhotos)
            if (selectedPhotos.size == 1) {
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                intent.data = Uri.fromFile(File(selectedPhotos[0]))
                sendBroadcast(intent)
            }
            findViewById<BGASortableNinePhotoLayout>(R.id.snpl_photos).data = this.data
        } else if (requestCode == REQ_PHOTO_PREVIEW) {
            // This branch does not check resultCode; it replaces data with the preview's selected
            // list and pushes that list to the grid.
            this.data.clear()
            this.data.addAll(BGAPhotoPickerActivity.getSelectedPhotos(data))
            findViewById<BGASortableNinePhotoLayout>(R.id.snpl_photos).data = this.data
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            val b = data!!.extras!!
            val info = b.getString("info", "")

        }
    }

    /**
     * Rounds half up to six decimal places, working from BigDecimal's exact value of the double;
     * for example, 116.40748261 becomes 116.407483.
     */
    private fun getDoubleValue(value: Double): Double {
        val b = BigDecimal(value)
        return b.setScale(6, BigDecimal.ROUND_HALF_UP).toDouble()
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_edit_dev
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }
}
