/*
 * Holds one menu entry as three strings and makes it Parcelable by writing name, url and icon in
 * that order and reading them back in the same order.
 */
package tr.com.cylatix.data.model

import android.os.Parcel
import android.os.Parcelable

data class MenuItem(
    val name: String, val url: String, val icon: String) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(name)
            writeString(url)
            writeString(icon)
        }
        companion object CREATOR : Parcelable.Creator<MenuItem> {
            override fun newArray(size: Int) = arrayOfNulls<MenuItem>(size)
            /**
             * Reads must follow writeToParcel's order exactly, or the fields come back swapped.
             */
            override fun createFromParcel(parcel: Parcel) = MenuItem(
                parcel.readString(), parcel.readString(), parcel.readString()
            )
        }
}
