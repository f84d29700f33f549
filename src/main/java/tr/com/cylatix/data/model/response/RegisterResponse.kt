/*
 * Parcels only a presence marker. writeToParcel writes the int 1 and nothing else, and the creator
 * returns a new instance for any non-zero int or null for 0.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

class RegisterResponse(): LoginResponse() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = RegisterResponseCreator()
    }

    class RegisterResponseCreator : Parcelable.Creator<RegisterResponse> {
        override fun createFromParcel(parcel: Parcel): RegisterResponse? {
            return if (parcel.readInt() == 0) {
                null
            } else {
                RegisterResponse()
            }
        }

        override fun newArray(size: Int): Array<RegisterResponse?>? {
            return arrayOfNulls(size)
        }
    }

}
