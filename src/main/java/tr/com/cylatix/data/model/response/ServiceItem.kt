/*
 * Parcels a named service with a servicing flag, written as the name string followed by one int.
 * ServicePointItem writes and reads its service list through this type's writeToParcel and
 * CREATOR.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class ServiceItem(
    val name: String,
    val servicing: Boolean
) : Parcelable {
    /**
     * The !! throws if the name slot holds null. Any non-zero int reads back as servicing true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(if (servicing) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = ServiceItemCreator()
    }

    class ServiceItemCreator : Parcelable.Creator<ServiceItem> {
        override fun createFromParcel(parcel: Parcel): ServiceItem {
            return ServiceItem(parcel)
        }

        override fun newArray(size: Int): Array<ServiceItem?> {
            return arrayOfNulls(size)
        }
    }
}
