/*
 * Represents one FAQ entry with a title, a key and an ordered string map. In the parcel these
 * appear as the two strings, then the entry count, then each key followed by its value.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class FAQItem(
    val title: String?,
    val key: String?,
    val valueMap: LinkedHashMap<String, String>
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { size ->
            LinkedHashMap<String, String>(size).also { map ->
                repeat(size) {
                    // Each entry reads its key first and then its value. LinkedHashMap keeps
                    // insertion order, so entries come back in the sequence they were written. A
                    // null key or value fails the non-null assertion.
                    map[parcel.readString()!!] = parcel.readString()!!
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(title)
            writeString(key)
            // The size goes first so the reader knows how many pairs follow. An empty map writes
            // just 0.
            writeInt(valueMap.size)
            valueMap.forEach {
                writeString(it.key)
                writeString(it.value)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR: Parcelable.Creator<FAQItem> {
        override fun createFromParcel(parcel: Parcel): FAQItem {
            return FAQItem(parcel)
        }

        override fun newArray(size: Int): Array<FAQItem?> {
            return arrayOfNulls(size)
        }
    }
}
