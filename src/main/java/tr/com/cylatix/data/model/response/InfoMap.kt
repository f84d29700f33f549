/*
 * Models a titled, keyed, ordered map of strings. It parcels the two strings first, then the entry
 * count, then each key followed by its value.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class InfoMap(
    val title: String?,
    val key: String?,
    val valueMap:LinkedHashMap<String, String>
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { size ->
            LinkedHashMap<String, String>(size).also { map ->
                repeat(size) {
                    // Pairs are read into a LinkedHashMap presized to the count, which keeps the
                    // written order. A null key or value throws at the assertion.
                    map[parcel.readString()!!] = parcel.readString()!!
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(title)
            writeString(key)
            // For example, the map {a=1, b=2} writes 2, a, 1, b, 2 after the title and key.
            writeInt(valueMap.size)
            valueMap.forEach {
                writeString(it.key)
                writeString(it.value)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR: Parcelable.Creator<InfoMap> {
        override fun createFromParcel(parcel: Parcel): InfoMap {
            return InfoMap(parcel)
        }

        override fun newArray(size: Int): Array<InfoMap?> {
            return arrayOfNulls(size)
        }
    }
}
