package me.goldze.mvvmhabit.entity

/** 设备告警实体类 */
data class DeviceAlarmInfo(
    var name: String,                   //  告警名称
    var key: String,
    var value:Int
)
