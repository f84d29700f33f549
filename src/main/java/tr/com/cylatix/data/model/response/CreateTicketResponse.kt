/*
 * Carries one nullable text value through an Android Parcel as a single string; createFromParcel
 * reads it back with one readString, so a null text is restored as null.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class CreateTicketResponse(val text: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreateTicketResponse> {
        override fun createFromParcel(parcel: Parcel): CreateTicketResponse {
            return CreateTicketResponse(parcel.readString())
        }

        override fun newArray(size: Int): Array<CreateTicketResponse?> {
            return arrayOfNulls(size)
        }
    }
}
