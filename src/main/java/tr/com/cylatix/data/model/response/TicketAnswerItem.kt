/*
 * Adds Parcel support to AnswerItem by writing a single 1 marker. TicketAnswerItemCreator builds a
 * new TicketAnswerItem when it reads a non-zero marker and returns null when it reads 0.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

class TicketAnswerItem : AnswerItem(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = TicketAnswerItemCreator()
    }

    class TicketAnswerItemCreator : Parcelable.Creator<TicketAnswerItem?> {
        override fun createFromParcel(parcel: Parcel): TicketAnswerItem? {
            return if (parcel.readInt() != 0) TicketAnswerItem() else null
        }

        override fun newArray(size: Int): Array<TicketAnswerItem?> {
            return arrayOfNulls(size)
        }
    }
}
