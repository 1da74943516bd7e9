/*
 * Holds one user record; equals, hashCode and copy are generated from all fourteen mutable
 * constructor fields.
 */
package me.goldze.mvvmhabit.entity

/**
 * Both time fields are typed Any?, so they accept any value or null.
 */
data class UserBean(
    var address: String,
    var admin_id: Int,
    var avatar: String,
    var company_id: Int,
    var create_time: Any?,
    var device_count: Int,
    var id: Int,
    var name: String,
    var password: String,
    var phone: String,
    var tcpkey: String,
    var type_num: Int,
    var is_showpw: Int,
    var update_time: Any?
)
