/*
 * Wraps one nullable text string for Parcel transfer. writeToParcel writes it with writeString and
 * the Parcel constructor reads it back with readString, so a null text comes back as null.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class ResetPasswordResponse(private val text: String?) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = ResetPasswordResponseCreator()
    }

    class ResetPasswordResponseCreator : Parcelable.Creator<ResetPasswordResponse> {
        /**
         * This always builds an instance, even though the return type is nullable.
         */
        override fun createFromParcel(parcel: Parcel): ResetPasswordResponse? {
            return ResetPasswordResponse(parcel)
        }

        override fun newArray(size: Int): Array<ResetPasswordResponse?>? {
            return arrayOfNulls(size)
        }
    }
}
