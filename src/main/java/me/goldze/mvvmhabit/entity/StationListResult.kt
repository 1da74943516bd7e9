/*
 * Holds one page of StationBean records with the total count and page positions.
 */
package me.goldze.mvvmhabit.entity

data class StationListResult(
    val total: Int,
    val per_page: String,
    val current_page: Int,
    val last_page: Int,
    val data: List<StationBean>
)
