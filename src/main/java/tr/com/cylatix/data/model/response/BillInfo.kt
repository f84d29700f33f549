/*
 * Carries a titled group of info lines and writes it to a Parcel or restores it from one.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class BillInfo(
    val title: String?,
    val key: String?,
    val infoLines: List<InfoLine>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(key)
        // The list is non-null, so only its size is written, with no presence marker.
        // createFromParcel reads that count and then restores that many InfoLine entries through
        // InfoLine.CREATOR, in the same order.
        parcel.writeInt(infoLines.size)
        infoLines.forEach { it.writeToParcel(parcel, 0) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BillInfo> = object : Parcelable.Creator<BillInfo> {
            override fun createFromParcel(parcel: Parcel): BillInfo {
                val title = parcel.readString()
                val key = parcel.readString()
                val infoLines = ArrayList<InfoLine>().apply {
                    val size = parcel.readInt()
                    repeat(size) {
                        this.add(InfoLine.CREATOR.createFromParcel(parcel))
                    }
                }
                return BillInfo(title, key, infoLines)
            }

            override fun newArray(size: Int): Array<BillInfo?> = arrayOfNulls(size)
        }
    }
}
