/*
 * Parcelable id and name pair, so instances can travel inside Intents or Bundles.
 */
package me.goldze.mvvmhabit.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class QudaoBean(
    var id: Int,
    var name: String
) : Parcelable
