/*
 * Parcelable wrapper for a list of ticket questions. It is written as a count followed by each
 * `TicketQuestionItem` in list order, and `CREATOR` reads it back in the same order. Equality and
 * hash follow the list.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

class TicketQuestionsResponse(val ticketQuestions: List<TicketQuestionItem>) : Parcelable {
    companion object CREATOR : Parcelable.Creator<TicketQuestionsResponse> {
        override fun createFromParcel(parcel: Parcel): TicketQuestionsResponse{
            // Reads the count, then that many items. An item for which the creator returns null is
            // skipped, so the rebuilt list can be shorter than the written count.
            val ticketQuestions = mutableListOf<TicketQuestionItem>().apply {
                repeat(parcel.readInt()) { TicketQuestionItem.CREATOR.createFromParcel(parcel)?.let { add(it) } }
            }
            return TicketQuestionsResponse(ticketQuestions)
        }

        override fun newArray(size: Int): Array<TicketQuestionsResponse?>
                = arrayOfNulls(size)

    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // An empty list writes only the count 0, which reads back as an empty list.
        parcel.writeInt(ticketQuestions.size)
        ticketQuestions.forEach { it.writeToParcel(parcel, 0) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TicketQuestionsResponse) return false

        if (ticketQuestions != other.ticketQuestions) return false

        return true
    }

    override fun hashCode(): Int {
        return ticketQuestions.hashCode()
    }

    override fun toString(): String {
        return "TicketQuestionsResponse(ticketQuestions=$ticketQuestions)"
    }
}
