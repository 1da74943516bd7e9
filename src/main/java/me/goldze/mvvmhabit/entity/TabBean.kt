package me.goldze.mvvmhabit.entity

/**
 * @描述 tab
 */
data class TabBean(
    val id: String,
    val name: String
)
