/*
 * Makes a service number and device number pair Parcelable by hand. writeToParcel writes the two
 * strings in field order, and Creator reads them back positionally in that same order. Reordering
 * one side without the other would swap the values.
 */
package tr.com.cylatix.data.model.request

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionAddressRequest(
    private val serviceNo: String? = null,
    private val deviceNo: String? = null
) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(serviceNo)
            writeString(deviceNo)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionAddressRequest> = Creator()
    }

    class Creator : Parcelable.Creator<SubscriptionAddressRequest> {
        override fun createFromParcel(p: Parcel): SubscriptionAddressRequest {
            return SubscriptionAddressRequest(p.readString(), p.readString())
        }

        /**
         * Returns an array of nulls of the requested size for the platform to fill.
         */
        override fun newArray(size: Int): Array<SubscriptionAddressRequest?> {
            return arrayOfNulls(size)
        }
    }
}
