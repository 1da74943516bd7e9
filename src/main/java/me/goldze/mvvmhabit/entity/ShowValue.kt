/*
 * Pairs a key string with a value string, compared by both fields.
 */
package me.goldze.mvvmhabit.entity

data class ShowValue(
    var key: String,
    var value : String

)
