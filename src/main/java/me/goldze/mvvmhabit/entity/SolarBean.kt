/*
 * Holds one controller device's record and lets Android pass it between components inside a
 * Parcel. writeToParcel flattens all 25 properties in declaration order, as ints, strings and one
 * long. The nested Creator rebuilds an instance by reading the same types in the same order. The
 * companion exposes that Creator as the static CREATOR field the framework looks up when
 * unparceling.
 */
package me.goldze.mvvmhabit.entity

import android.os.Parcel
import android.os.Parcelable

data class SolarBean(var id: Int,//控制器id
                     var dev_sn: String,//设备编号
                     var name: String,//设备自定义名称
                     var deviceName: String,//新增的设备备注名称，可设置
                     var product_sn: String,//产品编号
                     var productName: String,//产品自定义名称
                     var avatar: String,//设备二维码
                     var bluetooth_mac: String,
                     var product_type: Int,//产品NO
                     var productfunctions: String,//产品功能
                     var fuwuqiIp: String,//服务器
                     var functions: String,//设备功能说明
                     var link_status: Int,//链接状态
                     var client_rssi: Int,//GPRS 信号强度
                     var networking_mode: Int,//网络模式 0 上网网关 1 自组网网关
                     var netavatar: String,//0 模块网络图标 1 外网网络 2 内网图标 3 模块 不在线 4.支持子设备的设备
                     var gps_long: String,//GPS 经度
                     var gps_lat: String,//GPS 纬度
                     var caiji_time: Long,//设备数据采集时间
                     var pwV: String,//功率
                     var sim_ccid: String,//圈存卡ccid
                     var is_sim_jiangdq: Int,//是否 110 卡
                     var addressinfo: String,//设备采集的地址
                     var fwVersion: String,//版本号和版本标识
                     var moreUrl: String
                     ):Parcelable {

    /**
     * Writes are positional with no field names, so adding, removing or reordering a property
     * needs the same change in createFromParcel, or every later field is read back with the wrong
     * type or value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(dev_sn)
        parcel.writeString(name)
        parcel.writeString(deviceName)
        parcel.writeString(product_sn)
        parcel.writeString(productName)
        parcel.writeString(avatar)
        parcel.writeString(bluetooth_mac)
        parcel.writeInt(product_type)
        parcel.writeString(productfunctions)
        parcel.writeString(fuwuqiIp)
        parcel.writeString(functions)
        parcel.writeInt(link_status)
        parcel.writeInt(client_rssi)
        parcel.writeInt(networking_mode)
        parcel.writeString(netavatar)
        parcel.writeString(gps_long)
        parcel.writeString(gps_lat)
        parcel.writeLong(caiji_time)
        parcel.writeString(pwV)
        parcel.writeString(sim_ccid)
        parcel.writeInt(is_sim_jiangdq)
        parcel.writeString(addressinfo)
        parcel.writeString(fwVersion)
        parcel.writeString(moreUrl)
    }

    /**
     * Returns 0 because no property is a file descriptor or other special object that needs
     * flagging.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SolarBean> {
        // Fields are read back in the order writeToParcel wrote them
        override fun createFromParcel(parcel: Parcel): SolarBean {
            // Each readString is forced non-null with !!, so a parcel holding null in a string
            // slot throws NullPointerException here; parcels written by this class hold no nulls,
            // since every String property is non-null.
            return SolarBean(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Returns an array of the requested size with every slot still null.
         */
        override fun newArray(size: Int): Array<SolarBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SolarBean> = Creator()
    }
}
