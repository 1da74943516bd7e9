/*
 * Immutable record tying an IMEI string to a qrcode string.
 */
package me.goldze.mvvmhabit.entity

data class QrcodeBean(
    val create_time: String,
    val id: Int,
    val IMEI: String,
    val qrcode: String
)
