/*
 * Parcelable holder for a single nullable reply text, with equality, hash and string form based on
 * that text.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

class TicketReplyResponse(val text: String?): Parcelable {

    companion object CREATOR : Parcelable.Creator<TicketReplyResponse> {
        override fun createFromParcel(parcel: Parcel): TicketReplyResponse {
            // A single string is read, matching the single `writeString` in `writeToParcel`; a
            // null text survives the round trip as null.
            return TicketReplyResponse(parcel.readString())
        }

        override fun newArray(size: Int): Array<TicketReplyResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TicketReplyResponse) return false

        if (text != other.text) return false

        return true
    }

    /**
     * A null text hashes to 0.
     */
    override fun hashCode(): Int {
        return text?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "TicketReplyResponse(text=$text)"
    }


}
