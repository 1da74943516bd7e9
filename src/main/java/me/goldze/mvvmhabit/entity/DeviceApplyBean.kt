/*
 * Holds one device application record and makes it Parcelable so Android can pass it between
 * components. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order, including the nested ApplyManBean.
 */
package me.goldze.mvvmhabit.entity

import android.os.Parcel
import android.os.Parcelable

data class DeviceApplyBean(  var id: Int,
                             var applyman_id: Int,
                             var dev_sn: String,
                             var appliedman_id: Int,
                             var functions: String,
                             var status: String,
                             var remark: String,
                             var applyman: ApplyManBean ): Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel wrote them. The nested bean is read straight
     * from the stream through its CREATOR, matching the inline write.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            ApplyManBean.CREATOR.createFromParcel(parcel)) {
    }

    /**
     * Adding, removing or reordering a field here requires the same change in the Parcel
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(applyman_id)
        parcel.writeString(dev_sn)
        parcel.writeInt(appliedman_id)
        parcel.writeString(functions)
        parcel.writeString(status)
        parcel.writeString(remark)
        // Nested bean is written inline, without its class name
        applyman.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion through the CREATOR name to rebuild instances and typed arrays.
     */
    companion object CREATOR : Parcelable.Creator<DeviceApplyBean> {
        override fun createFromParcel(parcel: Parcel): DeviceApplyBean {
            return DeviceApplyBean(parcel)
        }

        override fun newArray(size: Int): Array<DeviceApplyBean?> {
            return arrayOfNulls(size)
        }
    }
}
