/*
 * Parcelable holder for an optional ticket list. `writeToParcel` writes a presence flag, then the
 * size and each `TicketItem`. `createFromParcel` reads them back in the same order, so the two
 * must change together.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

class TicketResponse(val tickets: List<TicketItem>?): Parcelable {
    companion object CREATOR : Parcelable.Creator<TicketResponse> {
        override fun createFromParcel(parcel: Parcel): TicketResponse {
            // Flag 0 means the list was null; any other value means a size and that many items
            // follow.
            val tickets = if (parcel.readInt() != 0) {
                mutableListOf<TicketItem>().apply {
                    repeat(parcel.readInt()) { add(TicketItem.CREATOR.createFromParcel(parcel)) }
                }
            } else {
                null
            }
            return TicketResponse(tickets)
        }

        override fun newArray(size: Int): Array<TicketResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null writes just 0. An empty list writes 1 then 0 and reads back as an empty list, so
        // null and empty stay distinct.
        tickets?.apply {
            parcel.writeInt(1)
            parcel.writeInt(size)
            forEach { it.writeToParcel(parcel, 0) }
        } ?: parcel.writeInt(0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TicketResponse) return false

        if (tickets != other.tickets) return false

        return true
    }

    override fun hashCode(): Int {
        return tickets?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "TicketResponse(tickets=$tickets)"
    }



}
