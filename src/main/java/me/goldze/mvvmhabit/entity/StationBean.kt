/*
 * Holds one station record as plain values, where every property is read-only except isChecked.
 */
package me.goldze.mvvmhabit.entity

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including
 * isChecked, so two otherwise identical records with different isChecked values are unequal.
 * isChecked is the only property with a default (true), so callers must supply every other field.
 */
data class StationBean(
    val address_id: Int,
    val avatar: String,
    val avatars: String,
    val client_mac: String,
    val client_rssi: Int,
    val client_sn: String,
    val client_typenum: Int,
    val clients_id: String,
    val content: String,
    val create_time: Int,
    val customer_id: Int,
    val customerinfo_id: Int,
    val dev_mac: String,
    val dev_rssi: Int,
    val dev_sn: String,
    val dev_status: Int,
    val fuwuqiIp: String,
    val gps_lat: String,
    val gps_long: String,
    val gps_type: String,
    val id: Int,
    val is_verify: Int,
    val latitude: String,
    val link_status: Int,
    val longitude: String,
    val name: String,
    val networking_mode: Int,
    val power_vol:Int,
    val product_type: Int,
    val producttype: Int,
    val projectarea_id: Int,
    val sim_ccid: String,
    val type_num: Int,
    val typename: String,
    val update_time: Int,
    var isChecked: Boolean = true,
)
