/*
 * Holds one page of device application records plus paging counts.
 */
package me.goldze.mvvmhabit.entity

data class ApplyCheckList(
    var total: Int,
    var per_page: String,
    var current_page: Int,
    var last_page: Int,
    var data: List<DeviceApplyBean>
)
