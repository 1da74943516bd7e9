/*
 * Immutable record of flat scalar values plus one nested list of TablemakeField entries, with no
 * behaviour beyond what the data class generates.
 */
package me.goldze.mvvmhabit.entity

/**
 * Every property is non-nullable, so whatever builds an instance must supply each value; the
 * generated equals, hashCode and copy cover all of them, including the list.
 */
data class Surstationlist(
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
    val power_vol: Int,
    val product_type: Int,
    val producttype: Int,
    val sim_ccid: String,
    val tablemake_fields: List<TablemakeField>,
    val type_num: Int,
    val typename: String,
    val update_time: Int
)
