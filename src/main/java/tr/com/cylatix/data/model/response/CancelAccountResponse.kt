/*
 * Wraps a single nullable text value and passes it through a Parcel as one string.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class CancelAccountResponse(
    val text: String?
) : Parcelable {
    /**
     * Reading one string matches the single writeString in writeToParcel. A null text is written
     * as null and read back as null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CancelAccountResponse> =
            object : Parcelable.Creator<CancelAccountResponse> {
                override fun createFromParcel(parcel: Parcel): CancelAccountResponse {
                    return CancelAccountResponse(parcel)
                }

                override fun newArray(size: Int): Array<CancelAccountResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
