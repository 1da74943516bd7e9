package me.goldze.mvvmhabit.entity

/**
 * 设备配置数据
 */
data class ConfigField(
        var avatar: String, var category: Int, var comment: String, var createtime: Int,
        var `data`: Float, var default: String, var varfieldvar: String, var id: Int,
        var is_controlpoint: Int, var is_datapoint: Int, var length: String,
        var lowerlimit: Int, var mid: Int, var name: String,
        var productinfo_type: Int, var resolution_ratio: Float, var showType: String,
        var showValue: List<ShowValue>, var special: String, var suffix: String,
        var title: String, var type: String, var unit: String,
        var updatetime: Int, var upperlimit: Int
)
