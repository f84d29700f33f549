/*
 * Describes a payment target with an address, a display name, optional bills and a message, and
 * parcels it. Bills are written inline by Bill's own writer, so the read side must call
 * Bill.CREATOR in the same position.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class FastPayment(
    val address: String,
    val displayName: String,
    val bills: List<Bill>?,
    val message: String?,
): Parcelable {
    /**
     * The first two strings are required, so a null read for either of them throws at the
     * assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() != 0) MutableList<Bill>(parcel.readInt()) {
            Bill.CREATOR.createFromParcel(parcel)
        } else null,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(address)
            writeString(displayName)
            if (bills != null) {
                writeInt(1)
                writeInt(bills.size)
                bills.forEach {
                    it.writeToParcel(parcel, 0)
                }
            } else {
                writeInt(0)
            }
            writeString(message)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR: Parcelable.Creator<FastPayment> {
        override fun createFromParcel(parcel: Parcel): FastPayment {
            return FastPayment(parcel)
        }

        override fun newArray(size: Int): Array<FastPayment?> {
            return arrayOfNulls(size)
        }
    }
}
