/*
 * Holds one question label and one answer label, both nullable, and makes the pair Parcelable by
 * writing and reading the two strings in a fixed order.
 */
package tr.com.cylatix.data.model.request

import android.os.Parcel
import android.os.Parcelable

data class QuestionAnswerItem (

    var questionLabel: String? = null,
    var answerLabel: String? = null

): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(questionLabel)
        writeString(answerLabel)
    }
    companion object CREATOR : Parcelable.Creator<QuestionAnswerItem> {
        override fun newArray(size: Int) = arrayOfNulls<QuestionAnswerItem>(size)
        /**
         * writeString accepts null, so a missing label comes back as null in the same slot.
         */
        override fun createFromParcel(parcel: Parcel) = QuestionAnswerItem(
            parcel.readString(), parcel.readString()
        )
    }

}
