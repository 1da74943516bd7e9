/*
 * Immutable group record with camera totals as Int, a Long creation time, and nested
 * Surstationlist entries.
 */
package me.goldze.mvvmhabit.entity

data class GroupDetailsBean(
    val avatars: String,
    val count_camera: Int,
    val count_offline: Int,
    val count_online: Int,
    val create_time: Long,
    val id: Int,
    val latitude: String,
    val longitude: String,
    val main_avatars: String,
    val name: String,
    val remark: String,
    val surstationlist: List<Surstationlist>
)
