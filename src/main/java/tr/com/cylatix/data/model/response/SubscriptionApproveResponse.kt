/*
 * Holds the result of a subscription approval (payment URL, message, optional bottom buttons,
 * tracking number) and writes it to and reads it from a Parcel. The Parcel constructor reads the
 * fields in the order writeToParcel writes them: two strings, a flagged ButtonItem list, then
 * trackingNo.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionApproveResponse(
    val paymentUrl: String?,
    val message: String?,
    val bottomButtons: List<ButtonItem>?,
    val trackingNo: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            mutableListOf<ButtonItem>().apply {
                repeat(parcel.readInt()) { add(ButtonItem.CREATOR.createFromParcel(parcel)) }
            }
        } else null,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentUrl)
        parcel.writeString(message)
        // A null list writes only 0; otherwise it writes 1, the count and each button. The
        // constructor reverses this, so trackingNo is read at the right offset afterwards.
        if (bottomButtons != null) {
            parcel.writeInt(1)
            parcel.writeInt(bottomButtons.size)
            bottomButtons.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(trackingNo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubscriptionApproveResponse> {
            override fun createFromParcel(parcel: Parcel): SubscriptionApproveResponse {
                return SubscriptionApproveResponse(parcel)
            }

            override fun newArray(size: Int): Array<SubscriptionApproveResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
