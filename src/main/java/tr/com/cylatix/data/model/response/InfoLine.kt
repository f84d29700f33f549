/*
 * Holds a title, a text and a description, each nullable, and parcels them as three strings in
 * that fixed order.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class InfoLine(
    val title: String?,
    val text: String?,
    val description: String?
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * The parcel carries no field names, so any change to this order must be made in the
     * constructor as well, or the values will land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(title)
            writeString(text)
            writeString(description)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR: Parcelable.Creator<InfoLine> {
        override fun createFromParcel(parcel: Parcel): InfoLine {
            return InfoLine(parcel)
        }

        override fun newArray(size: Int): Array<InfoLine?> {
            return arrayOfNulls(size)
        }
    }
}
