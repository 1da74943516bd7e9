/*
 * Immutable id-and-name pair; data class equality compares both fields.
 */
package me.goldze.mvvmhabit.entity

data class IrriBean(
    val id: Int,
    val name: String
)
