/*
 * Carries one nullable text value through an Android Parcel as a single string, and reads it back
 * with one readString, so a null text comes back as null.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class ChangePasswordResponse(val text: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
    }

    /**
     * Returns 0 because the parcel holds only a string and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChangePasswordResponse> {
        override fun createFromParcel(parcel: Parcel): ChangePasswordResponse {
            return ChangePasswordResponse(parcel.readString())
        }

        override fun newArray(size: Int): Array<ChangePasswordResponse?> {
            return arrayOfNulls(size)
        }
    }
}
