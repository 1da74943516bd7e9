package me.goldze.mvvmhabit.entity

/**
 * 字段信息
 */
data class DeviceNode(
    var id:Int ,
    var mid:Int,
    var productinfo_type: Int ,
    var category:Int,
    var title:String,
    var avatar:String,
    var name:String,
    var field:String,
    var resolution_ratio:String,
    var is_datapoint:Int,
    var is_controlpoint:Int,
    var unit:String,
    var special:String,
    var suffix:String,
    var type:String,
    var length:String,
    var upperlimit:Int,
    var lowerlimit:Int,
    var default:String,
    var comment:String,
    var createtime:Int,
    var updatetime:Int,
    var data:String,

    )
