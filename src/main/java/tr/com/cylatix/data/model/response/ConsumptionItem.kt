/*
 * Holds one consumption record as eight nullable strings, with dates, day count, amount and
 * average kept as unparsed text, and parcels them as eight consecutive strings.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class ConsumptionItem(
    val id: String?,
    val billDate: String?,
    val firstReadDate: String?,
    val lastReadDate: String?,
    val numberOfDays: String?,
    val amount: String?,
    val displayDate: String?,
    val monthlyAverage: String?

) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This order must match the positional reads in createFromParcel. Every field has the same
        // type, so swapping two writes would silently swap the values on the reading side and
        // nothing would fail.
        parcel.writeString(id)
        parcel.writeString(billDate)
        parcel.writeString(firstReadDate)
        parcel.writeString(lastReadDate)
        parcel.writeString(numberOfDays)
        parcel.writeString(amount)
        parcel.writeString(displayDate)
        parcel.writeString(monthlyAverage)
    }

    /**
     * Returns 0 because only strings are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConsumptionItem> {
        override fun createFromParcel(parcel: Parcel): ConsumptionItem {
            return ConsumptionItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ConsumptionItem?> {
            return arrayOfNulls(size)
        }
    }
}
