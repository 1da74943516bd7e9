/*
 * Holds an integer code with a message string; both can be reassigned.
 */
package me.goldze.mvvmhabit.entity

data class ResultBean(
    var code: Int,
    var msg: String,

)
