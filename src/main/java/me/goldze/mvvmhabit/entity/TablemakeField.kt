/*
 * Describes one field record made of integer and string properties, and is Parcelable so it can
 * pass between Android components in a Bundle or Intent.
 */
package me.goldze.mvvmhabit.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties only, so any property added
 * here must also be a type it can write.
 */
@Parcelize
data class TablemakeField(
    var avatar: String,
    var category: Int,
    var comment: String,
    var createtime: Int,
    var data: String,
    var default: String,
    var field: String,
    var id: Int,
    var is_datapoint: Int,
    var length: String,
    var mid: Int,
    var name: String,
    var productinfo_type: Int,
    var resolution_ratio: String,
    var special: String,
    var suffix: String,
    var title: String,
    var type: String,
    var unit: String,
    var updatetime: Int
):Parcelable
