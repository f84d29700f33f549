/*
 * Parcels a city's name and id with an optional list of CountyItem children, writing each county's
 * fields inline. The reader rebuilds the counties by calling CountyItem.CREATOR in a loop, so both
 * sides depend on CountyItem keeping its field order.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class CityItem(val name: String, val id: String, val counties: List<CountyItem>?) :
    Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(id)
        if (counties != null) {
            parcel.writeInt(1)
            // Counties carry no presence marker of their own; with two counties the parcel holds
            // name, id, 1, 2, then a name and id twice.
            parcel.writeInt(counties.size)
            counties.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CityItem> {
        override fun createFromParcel(parcel: Parcel): CityItem {
            val name = parcel.readString()
            val id = parcel.readString()
            // A 0 marker gives null rather than an empty list, so null and empty stay distinct
            // after a round trip.
            val counties: ArrayList<CountyItem>? = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val tempCounties: ArrayList<CountyItem> = arrayListOf()
                repeat(size) {
                    tempCounties.add(CountyItem.CREATOR.createFromParcel(parcel))
                }
                tempCounties
            } else {
                null
            }

            return CityItem(name, id, counties)
        }

        override fun newArray(size: Int): Array<CityItem?> {
            return arrayOfNulls(size)
        }
    }
}
