/*
 * Adds Parcel support to QuestionItem by writing a single 1 marker. TicketQuestionItemCreator
 * turns a non-zero marker into a new TicketQuestionItem and 0 into null, and
 * TicketQuestionResponse relies on this when it rebuilds its list.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

class TicketQuestionItem : QuestionItem(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = TicketQuestionItemCreator()
    }

    class TicketQuestionItemCreator : Parcelable.Creator<TicketQuestionItem?> {
        override fun createFromParcel(parcel: Parcel): TicketQuestionItem? {
            return if (parcel.readInt() != 0) TicketQuestionItem() else null
        }

        override fun newArray(size: Int): Array<TicketQuestionItem?> {
            return arrayOfNulls(size)
        }
    }
}
