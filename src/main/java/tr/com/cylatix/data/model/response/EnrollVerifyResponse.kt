/*
 * Wraps a list of account detail strings and parcels the whole list as a single string list, which
 * the constructor reads back.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class EnrollVerifyResponse(
    val accountDetail: List<String>
): StatusResponse(), Parcelable {
    /**
     * The field is non-null, so if the parcel yields a null list, the assertion throws instead of
     * producing an instance.
     */
    constructor(parcel: Parcel) : this(
       parcel.createStringArrayList()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeStringList(accountDetail)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR: Parcelable.Creator<EnrollVerifyResponse> {
        override fun createFromParcel(parcel: Parcel): EnrollVerifyResponse {
            return EnrollVerifyResponse(parcel)
        }

        override fun newArray(size: Int): Array<EnrollVerifyResponse?> {
            return arrayOfNulls(size)
        }
    }
}
