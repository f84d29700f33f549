/*
 * Holds subscription questions, approval infos and approval questions, each an optional list, and
 * round-trips them through a Parcel. Each list is written as a presence flag, a count and its
 * items, and the Parcel constructor reads the three blocks back in the same order. QuestionItem
 * entries go through writeParcelable and readParcelable, which also record each item's class.
 * InfoMap entries are written directly and rebuilt through InfoMap.CREATOR, so an encoding changed
 * on one side must be changed on the other.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class SubscriptionQuestionsResponse(
    val questions: List<QuestionItem>?,
    val approvalInfos: List<InfoMap>?,
    val approvalQuestion: List<QuestionItem>?,
) : Parcelable, Serializable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            mutableListOf<QuestionItem>().apply {
                // readParcelable uses this class's loader to find the concrete class recorded in
                // the parcel, so subclasses such as TicketQuestionItem come back as their own
                // type.
                repeat(parcel.readInt()) { add(parcel.readParcelable<QuestionItem>(SubscriptionQuestionsResponse::class.java.classLoader) as QuestionItem) }
            }
        } else null,
        if (parcel.readInt() != 0) {
            mutableListOf<InfoMap>().apply {
                repeat(parcel.readInt()) { add(InfoMap.CREATOR.createFromParcel(parcel)) }
            }
        } else null,
        if (parcel.readInt() != 0) {
            mutableListOf<QuestionItem>().apply {
                repeat(parcel.readInt()) { add(parcel.readParcelable<QuestionItem>(SubscriptionQuestionsResponse::class.java.classLoader) as QuestionItem) }
            }
        } else null,
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (questions != null) {
            parcel.writeInt(1)
            parcel.writeInt(questions.size)
            questions.forEach {
                // The caller's flags are passed on to each question here, while the InfoMap items
                // below are always written with 0.
                parcel.writeParcelable(it, flags)
            }
        } else {
            parcel.writeInt(0)
        }
        if (approvalInfos != null) {
            parcel.writeInt(1)
            parcel.writeInt(approvalInfos.size)
            approvalInfos.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }
        if (approvalQuestion != null) {
            parcel.writeInt(1)
            parcel.writeInt(approvalQuestion.size)
            approvalQuestion.forEach { parcel.writeParcelable(it, flags) }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubscriptionQuestionsResponse> {
            override fun createFromParcel(parcel: Parcel): SubscriptionQuestionsResponse {
                return SubscriptionQuestionsResponse(parcel)
            }

            override fun newArray(size: Int): Array<SubscriptionQuestionsResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
