/*
 * Declares an answer entry with an answer text, a question, a label and an extra-question flag,
 * all nullable with null defaults, and makes it Parcelable through a single int marker.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

open class AnswerItem: Parcelable {
    val answer: String? = null
    val question: QuestionItem? = null
    val label: String? = null
    val hasExtraQuestion: Boolean? = null

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnswerItem?> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    class Creator : Parcelable.Creator<AnswerItem?> {
        override fun createFromParcel(parcel: Parcel): AnswerItem? {
            // A 0 marker yields null; any other value yields a new instance that holds its default
            // field values.
            return if (parcel.readInt() == 0) null else AnswerItem()
        }

        override fun newArray(size: Int): Array<AnswerItem?> {
            return arrayOfNulls(size)
        }
    }

}
