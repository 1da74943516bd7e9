/*
 * Immutable data holder for a group record; coordinates and camera count are all strings.
 */
package me.goldze.mvvmhabit.entity

data class GroupBean(
    val avatars: String,
    val create_time: String,
    val id: Int,
    val latitude: String,
    val longitude: String,
    val main_avatars: String,
    val name: String,
    val remark: String,
    val count_camera: String

)
