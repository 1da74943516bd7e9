/*
 * One page of DeviceBean items with total count and paging numbers.
 */
package me.goldze.mvvmhabit.entity

data class DeviceListResult(
    var total:Int,
    var per_page:String,
    var current_page:Int,
    var last_page:Int,
    var data:List<DeviceBean>,
)
