/*
 * Holds a ticket with its status, reply permission and message list, and moves it through a Parcel
 * by way of TicketItemCreator. The nullable status and customerCanReply are each prefixed with a
 * 1/0 flag. messageList cannot be null, so it is written as a bare count followed by its messages.
 * createFromParcel must read the fields in exactly the order they are written.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class TicketItem(
    val id: String?,
    val date: String?,
    val title: String,
    val status: TicketStatus?,
    val description: String?,
    val customerCanReply: Boolean?,
    val messageList: MutableList<MessageItem>,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(date)
        parcel.writeString(title)
        if (status != null) {
            parcel.writeInt(1)
            // The enum is stored by name and restored with valueOf, which throws on any name that
            // TicketStatus does not define.
            parcel.writeString(status.name)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(description)
        if (customerCanReply != null) {
            parcel.writeInt(1)
            // A nullable Boolean takes two ints: true becomes 1,1, false becomes 1,0, and null a
            // single 0.
            parcel.writeInt(if (customerCanReply) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(messageList.size)
        messageList.forEach { it.writeToParcel(parcel, 0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR = TicketItemCreator()
    }

    class TicketItemCreator : Parcelable.Creator<TicketItem> {
        override fun createFromParcel(parcel: Parcel): TicketItem {
            return TicketItem(
                id = parcel.readString(),
                date = parcel.readString(),
                title = parcel.readString()!!,
                status = if (parcel.readInt() != 0) TicketStatus.valueOf(parcel.readString()!!) else null,
                description = parcel.readString(),
                customerCanReply = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                messageList = mutableListOf<MessageItem>().apply {
                    repeat(parcel.readInt()) { add(MessageItem.CREATOR.createFromParcel(parcel)) }
                }
            )
        }

        override fun newArray(size: Int): Array<TicketItem?> {
            return arrayOfNulls(size)
        }
    }
}
