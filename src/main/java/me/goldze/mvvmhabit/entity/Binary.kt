/*
 * Wraps a single integer, fsize, with data-class equality and copying.
 */
package me.goldze.mvvmhabit.entity

data class Binary(
    val fsize: Int
)
