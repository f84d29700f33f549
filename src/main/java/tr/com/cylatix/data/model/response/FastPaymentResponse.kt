/*
 * Wraps a single FastPayment and parcels it by writing the payment's fields directly, with no flag
 * or class name in front.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class FastPaymentResponse(
    val response: FastPayment
): StatusResponse(), Parcelable {
    /**
     * Reading delegates to FastPayment's creator. The parcel layout is therefore exactly
     * FastPayment's, and this response adds no fields of its own.
     */
    constructor(parcel: Parcel) : this(
        FastPayment.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            response.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR: Parcelable.Creator<FastPaymentResponse> {
        override fun createFromParcel(parcel: Parcel): FastPaymentResponse {
            return FastPaymentResponse(parcel)
        }

        override fun newArray(size: Int): Array<FastPaymentResponse?> {
            return arrayOfNulls(size)
        }
    }
}
