/*
 * Carries registration details (identity, name, password, phone, email, consent flags and
 * one-time-code fields) across Android Parcel boundaries. The Parcel constructor reads the fields
 * in exactly the order writeToParcel writes them. The nested creator, exposed as CREATOR, hands
 * unparcelling to that constructor. Any field that is added or moved must change on both sides
 * together, or every later read is shifted.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class RegisterModel(
    private val personIdNumber: String?,
    private val personIdType: String?,
    private val firstName: String?,
    private val lastName: String?,
    private val passwd: String?,
    private val phoneNumber: String?,
    private val smsOptIn: Boolean?,
    private val emailOptIn: Boolean?,
    private val agreement: Boolean?,
    val otpText: String?,
    val otpReferenceId: String?,
    private val otpValue: String,
    private val email: String?
) : Parcelable {
    /**
     * Each nullable Boolean takes one int for presence, then a second int for its value, but only
     * when the first is non-zero. otpValue is non-null, so its !! throws if a null string was
     * written in that slot.
     */
    constructor(parcel: Parcel) : this(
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
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.personIdNumber)
        parcel.writeString(this.personIdType)
        parcel.writeString(this.firstName)
        parcel.writeString(this.lastName)
        parcel.writeString(this.passwd)
        parcel.writeString(this.phoneNumber)
        // Null writes a single 0, true writes 1 then 1, and false writes 1 then 0. This matches
        // the constructor's conditional second read.
        if (this.smsOptIn != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (this.smsOptIn) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (this.emailOptIn != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (this.emailOptIn) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (this.agreement != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (this.agreement) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(this.otpText)
        parcel.writeString(this.otpReferenceId)
        parcel.writeString(this.otpValue)
        parcel.writeString(this.email)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which is the form Android's Parcelable lookup
         * expects.
         */
        @JvmField
        val CREATOR = RegisterModelCreator()
    }

    class RegisterModelCreator : Parcelable.Creator<RegisterModel> {
        override fun createFromParcel(parcel: Parcel): RegisterModel {
            return RegisterModel(parcel)
        }

        override fun newArray(size: Int): Array<RegisterModel?>? {
            return arrayOfNulls(size)
        }
    }
}
