/*
 * Immutable type record whose create_time and update_time are plain Int values.
 */
package me.goldze.mvvmhabit.entity

data class GroupType(
    val avatar: String,
    val create_time: Int,
    val id: Int,
    val inline_avatar: String,
    val name: String,
    val outline_avatar: String,
    val product_type: Int,
    val repair_avatar: String,
    val type_num: Int,
    val update_time: Int
)
