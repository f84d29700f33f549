/*
 * Parcels a county as two strings, name then id, which are read back by position. CityItem writes
 * and reads these fields inline inside its own parcel, so changing this layout also changes
 * CityItem's.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class CountyItem(val name: String, val id: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CountyItem> {
        override fun createFromParcel(parcel: Parcel): CountyItem {
            return CountyItem(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<CountyItem?> {
            return arrayOfNulls(size)
        }
    }
}
