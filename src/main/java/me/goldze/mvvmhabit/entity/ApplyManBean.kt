/*
 * Carries one person's eleven-field record and lets Android pass it between components through a
 * Parcel. writeToParcel flattens the fields in declaration order. The nested Creator, exposed as
 * the static CREATOR field, rebuilds an instance by reading the fields back in that same order.
 */
package me.goldze.mvvmhabit.entity

import android.os.Parcel
import android.os.Parcelable

data class ApplyManBean(
    var id: Int,
    var name: String,
    var avatar: String,
    var phone: String,
    var company_id: Int,
    var address: String,
    var device_count: Int,
    var admin_id: Int,
    var create_time: Int,
    var apikey: String,
    var update_time: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel exactly, because reordering
     * only one side shifts every later field into the wrong slot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(id)
            writeString(name)
            writeString(avatar)
            writeString(phone)
            writeInt(company_id)
            writeString(address)
            writeInt(device_count)
            writeInt(admin_id)
            writeInt(create_time)
            writeString(apikey)
            writeInt(update_time)
        }
    }

    class Creator : Parcelable.Creator<ApplyManBean> {
        override fun createFromParcel(parcel: Parcel): ApplyManBean {
            // Each string read is forced non-null, so a parcel carrying a null string throws here.
            return ApplyManBean(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ApplyManBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApplyManBean> = Creator()
    }
}
