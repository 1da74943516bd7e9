/*
 * Holds one control-point device record, with raw values alongside their display texts. It
 * implements MultiItemEntity, so a multi-type list adapter chooses each row's layout from the
 * record's showType.
 */
package me.goldze.mvvmhabit.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

// 控制点的设备实体对象
data class ControlPoint(
    var id:Int,
    var product_type:Int,
    // 展示类型，同时作为列表的 itemType
    var showType:Int,
    var run_status:Int,
    var action:Int,
    var avatar: String,
    var name:String,
    var controlForm: String,
    var controlValueTxt: String,
    var controlValue: String,
    var controlFd: Float,               //控制点数值是默认 float 类型
    var boundLimit:String,              //可调节值边界限制
    var valueUnit:String,               // 设备单位
    var statusCodes:String,             // 状态码
    var statusValue:String,
    var reviewStatus:Int,
    var isRes: Int,
    var isValue: Int,
    var create_time: Int,
    var update_time: Int,
    // 展示类型text
    var showType_text:String,
    var isRes_text: String,
    var isValue_text: String,
    // 创建时间text
    var create_time_text: String,
    // 更新时间text
    var update_time_text: String

): MultiItemEntity {
    /**
     * Returns showType unchanged, so records with equal showType get the same row layout; for
     * example, showType 2 gives item type 2.
     */
    override fun getItemType(): Int = showType
}
