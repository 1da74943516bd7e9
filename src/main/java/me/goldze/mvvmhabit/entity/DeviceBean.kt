package me.goldze.mvvmhabit.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes and restores every primary-constructor property, so each new field must be
 * declared here, and TablemakeField must itself be a type Parcelize can write.
 */
@Parcelize
data class DeviceBean(
    var id: Int,//设备编号
    var dev_sn: String,//设备号
    var qrcode: String,//二维码id
    var name: String,//设备名称name
    var deviceName: String,
    var product_sn: String,
    var avatar: String,
    var productName: String,
    var product_type: Int,
    var link_status: Int,
    var client_rssi: Int,//信号强度
    var zhaqheight: Float,//植物枝条高度
    var zhahheight: Float,//灯距植物高度
    var is_jieruleida: Int,//是否接入雷达
    var networking_mode: Int,//配网方式
    var netavatar: String,//入网图url
    var gps_long: String,//经度
    var gps_lat: String,//纬度
    var caiji_time: Long,//采集时间
    var moreUrl: String, //跳转链接
    var bluetooth_mac: String,//蓝牙配网设备的蓝牙mac
    var is_zichen: Int,//是否支持紫辰
    var is_gaoqing: Int,//是否支持高清版
    var tablemake_fields: MutableList<TablemakeField>
): Parcelable
