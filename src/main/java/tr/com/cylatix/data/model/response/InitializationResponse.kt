/*
 * A LoginResponse subtype whose parcel form is only a single int marker, with no fields written.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

class InitializationResponse(): LoginResponse() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(1)
        }
    }

    companion object CREATOR: Parcelable.Creator<InitializationResponse> {
        override fun createFromParcel(parcel: Parcel): InitializationResponse? {
            // Any nonzero marker yields a new, empty instance, and a zero marker yields null.
            return if (parcel.readInt() != 0) InitializationResponse() else null
        }

        override fun newArray(size: Int): Array<InitializationResponse?> {
            return arrayOfNulls(size)
        }
    }
}
