/*
 * Holds one page of SolarBean items along with its total and page counters, all mutable.
 */
package me.goldze.mvvmhabit.entity

data class SolarListResult(
    var total: Int,
    var per_page: String,
    var current_page: Int,
    var last_page: Int,
    var data: MutableList<SolarBean>
)
