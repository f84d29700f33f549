/*
 * Adds an optional OTP-required flag and an OTP text to `CustomerDetail`, and parcels both.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

open class UpdateCustomerDetailResponse(
    val otpRequired: Boolean?,
    val otpText: String?
): CustomerDetail() {

    companion object CREATOR : Parcelable.Creator<UpdateCustomerDetailResponse> {
        override fun createFromParcel(parcel: Parcel): UpdateCustomerDetailResponse {
            return UpdateCustomerDetailResponse(
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UpdateCustomerDetailResponse?> {
            return arrayOfNulls(size)
        }
    }



    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The argument is evaluated first. So true writes 1 then 1, false writes 1 then 0, and
        // null writes a single 0. `createFromParcel` reads the flag, and reads the value only when
        // the flag is nonzero.
        parcel.writeInt(otpRequired?.let {
            parcel.writeInt(1)
            if (it) 1 else 0
        } ?: 0)
        parcel.writeString(otpText)
    }
}
