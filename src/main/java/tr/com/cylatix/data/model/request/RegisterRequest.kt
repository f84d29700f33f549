/*
 * Carries the fields of a registration request and makes them Parcelable. Strings are written
 * directly, since a parcel string can be null. The nullable enum and the three nullable Booleans
 * are each written as a presence int first, with the value following only when the int is 1.
 * createFromParcel reads the fields back in the same order.
 */
package tr.com.cylatix.data.model.request

import android.os.Parcel
import android.os.Parcelable
import tr.com.cylatix.data.model.response.PersonIdType

/* Üyelik İstek Modeli */
data class RegisterRequest (
    var personIdType: PersonIdType? = null,
    var personIdNumber: String? = null,
    var passwd: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var email: String? = null,
    var phoneNumber: String? = null,
    var smsOptIn: Boolean? = null,
    var emailOptIn: Boolean? = null,
    var agreement: Boolean? = null,
    var otpReferenceId: String? = null,
    var otpValue: String? = null
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        personIdType?.let {
            // Writes 1 then the constant's name, or a lone 0 when null; reading needs the name to
            // match a PersonIdType constant, or valueOf throws.
            writeInt(1); writeString(personIdType!!.name) } ?: writeInt(0)
        writeString(personIdNumber)
        writeString(passwd)
        writeString(firstName)
        writeString(lastName)
        writeString(email)
        writeString(phoneNumber)
        // compareTo(false) gives 1 for true and 0 for false, so true writes 1,1, false writes 1,0
        // and null writes only 0.
        smsOptIn?.let { writeInt(1); writeInt(it.compareTo(false)) } ?: writeInt(0)
        emailOptIn?.let { writeInt(1); writeInt(it.compareTo(false)) } ?: writeInt(0)
        agreement?.let { writeInt(1); writeInt(it.compareTo(false)) } ?: writeInt(0)
        writeString(otpReferenceId)
        writeString(otpValue)
    }
    companion object CREATOR : Parcelable.Creator<RegisterRequest> {
        override fun newArray(size: Int) = arrayOfNulls<RegisterRequest>(size)
        /**
         * Each flag read decides whether a value read follows; a 0 flag means the next read
         * already belongs to the next field.
         */
        override fun createFromParcel(parcel: Parcel) = RegisterRequest(
            if (parcel.readInt() != 0) PersonIdType.valueOf(parcel.readString()) else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            parcel.readString(),
            parcel.readString()
        )
    }
}
