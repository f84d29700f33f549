/*
 * Declares customer profile properties that can be read from outside but only assigned inside the
 * class, while the parcel form carries just a presence marker.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

open class CustomerDetail : Parcelable {
    var tckn: String? = null
        private set
    var firstName: String? = null
        private set
    var corporateName: String? = null
        private set

    /**
     * Unlike the surrounding properties, these three have no public getter in this class.
     */
    private var emailOptIn: Boolean? = null
    private var smsOptIn: Boolean? = null
    private var lastName: String? = null
    var email: String? = null
        private set
    var personIdType: PersonIdType? = null
        private set
    var phoneNumberList: List<PhoneNumberItem>? = null
        private set
    var kvkkPrefList: List<KVKKPref>? = null
        private set

    // Only a presence marker is written; the fields themselves are not parcelled.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomerDetail> {
        override fun createFromParcel(parcel: Parcel): CustomerDetail? {
            // A 0 marker yields null, and any other value yields a fresh instance whose properties
            // are all null, so values set before parcelling are not restored.
            return when (parcel.readInt()) {
                0 -> null
                else -> CustomerDetail()
            }
        }

        override fun newArray(size: Int): Array<CustomerDetail?> {
            return arrayOfNulls(size)
        }
    }
}
