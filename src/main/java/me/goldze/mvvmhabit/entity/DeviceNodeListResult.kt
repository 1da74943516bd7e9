package me.goldze.mvvmhabit.entity

// 字段信息
data class DeviceNodeListResult(
    var caiji_time:Long,
    var moreUrl:String,
    var tablemake_fields: List<DeviceNode>,
    var alarmInfo:List<DeviceAlarmInfo>
)
