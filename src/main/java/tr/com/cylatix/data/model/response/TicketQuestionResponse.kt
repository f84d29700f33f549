/*
 * Adds an optional list of TicketQuestionItem to StatusResponse and parcels it as a presence flag,
 * a count and each item's own output. The creator reverses these steps and produces null when the
 * flag is 0.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class TicketQuestionResponse(
    val questions: List<TicketQuestionItem>?
) : StatusResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (questions != null) {
            parcel.writeInt(1)
            parcel.writeInt(questions.size)
            questions.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = TicketQuestionResponseCreator()
    }

    class TicketQuestionResponseCreator : Parcelable.Creator<TicketQuestionResponse?> {
        override fun createFromParcel(parcel: Parcel): TicketQuestionResponse {
            return TicketQuestionResponse(
                questions = if (parcel.readInt() != 0) {
                    mutableListOf<TicketQuestionItem>().apply {
                        // The !! holds for parcels made by writeToParcel, because
                        // TicketQuestionItem always writes the 1 marker its creator needs to
                        // return a non-null item.
                        repeat(parcel.readInt()) { add(TicketQuestionItem.CREATOR.createFromParcel(parcel)!!) }
                    }
                } else null
            )
        }

        override fun newArray(size: Int): Array<TicketQuestionResponse?> {
            return arrayOfNulls(size)
        }
    }
}
