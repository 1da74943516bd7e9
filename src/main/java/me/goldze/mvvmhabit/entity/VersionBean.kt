/*
 * Holds version data in read-only fields; equality and copy come from the data class.
 */
package me.goldze.mvvmhabit.entity

/**
 * installUrl and install_url are two separate fields, each set independently.
 */
data class VersionBean(
    val binary: Binary,
    val build: String,
    val changelog: String,
    val installUrl: String,
    val install_url: String,
    val name: String,
    val update_url: String,
    val version: Int,
    val versionShort: String
)
