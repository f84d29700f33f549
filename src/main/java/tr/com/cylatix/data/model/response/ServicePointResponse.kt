/*
 * Parcels a result made of an optional city list and an optional list of service points. Both
 * lists use the same inline layout: an int that is 0 for null or 1 otherwise, then the count, then
 * each element's own fields. The city block must come first on both sides, because the reader has
 * no marker to find where the second block starts. Each ServicePointItem carries its own nested
 * service list, so one response flattens three levels into a single Parcel stream.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class ServicePointResponse(
    val cityList: ArrayList<CityItem>?,
    val servicePointList: List<ServicePointItem>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        // each list: a non-zero flag, then the item count and the items
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            val arrayList = ArrayList<CityItem>(size)
            for (index in size downTo 1) {
                arrayList.add(CityItem.CREATOR.createFromParcel(parcel))
            }
            arrayList
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            val arrayList = ArrayList<ServicePointItem>(size)
            for (index in size downTo 1) {
                arrayList.add(ServicePointItem.CREATOR.createFromParcel(parcel))
            }
            arrayList
        } else {
            null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (cityList != null) {
            parcel.writeInt(1)
            val size = cityList.size
            parcel.writeInt(size)
            // Writing by index keeps the element order, and the read loop rebuilds the list in
            // that same order.
            for (index in 0 until size) {
                cityList[index].writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (servicePointList != null) {
            parcel.writeInt(1)
            val size = servicePointList.size
            parcel.writeInt(size)
            for (index in 0 until size) {
                servicePointList[index].writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = ServicePointResponseCreator()
    }

    class ServicePointResponseCreator : Parcelable.Creator<ServicePointResponse> {
        override fun createFromParcel(parcel: Parcel): ServicePointResponse {
            return ServicePointResponse(parcel)
        }

        override fun newArray(size: Int): Array<ServicePointResponse?> {
            return arrayOfNulls(size)
        }
    }
}
