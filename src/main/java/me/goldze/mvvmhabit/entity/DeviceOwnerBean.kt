/*
 * Immutable data class holding a single appliedman_id integer value.
 */
package me.goldze.mvvmhabit.entity

data class DeviceOwnerBean(
    val appliedman_id:Int
)
