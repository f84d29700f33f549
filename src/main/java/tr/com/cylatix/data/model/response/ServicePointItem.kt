/*
 * Parcels one service point as nine nullable strings, then an optional list of ServiceItem
 * entries, then the working hours string. The list is written inline as a presence int, a count
 * and each item's own fields. The constructor must therefore read exactly that many ServiceItem
 * records before it can reach workingHours, and any mismatch shifts every later read.
 * ServicePointResponse nests these items the same way inside its own list.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class ServicePointItem(
    val name: String?,
    val type: String?,
    private val distance: String?,
    val longitute: String?,
    val latitute: String?,
    val address: String?,
    private val cityId: String?,
    private val countyId: String?,
    private val phoneNumber: String?,
    val servicesList: List<ServiceItem>?,
    val workingHours: String?,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // a non-zero flag is followed by the item count and the items
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            val arrayList = ArrayList<ServiceItem>(size)
            // The loop counts down from size to 1, so it runs size times. A size of 0 gives an
            // empty list that is not null, which stays distinct from the absent case.
            for (count in size downTo 1) {
                arrayList.add(ServiceItem.CREATOR.createFromParcel(parcel))
            }
            arrayList
        } else {
            null
        },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
        parcel.writeString(this.type)
        parcel.writeString(this.distance)
        parcel.writeString(this.longitute)
        parcel.writeString(this.latitute)
        parcel.writeString(this.address)
        parcel.writeString(this.cityId)
        parcel.writeString(this.countyId)
        parcel.writeString(this.phoneNumber)
        if (this.servicesList != null) {
            parcel.writeInt(1)
            val size = servicesList.size
            parcel.writeInt(size)
            for (index in 0 until size) {
                // Each item gets flags 0, and ServiceItem's writeToParcel does not use flags.
                servicesList[index].writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(this.workingHours)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = ServicePointItemCreator()
    }

    class ServicePointItemCreator : Parcelable.Creator<ServicePointItem> {
        override fun createFromParcel(parcel: Parcel): ServicePointItem {
            return ServicePointItem(parcel)
        }

        override fun newArray(size: Int): Array<ServicePointItem?> {
            return arrayOfNulls(size)
        }
    }
}
