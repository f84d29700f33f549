/*
 * Holds one answer to a question, plus a reference value, and makes it Parcelable by hand. The
 * strings are written as questionId, answer, referenceValue and read back positionally in that
 * order. SubscriptionAnswerRequest calls these methods directly to nest items inside its own
 * parcel, so this layout is shared with it.
 */
package tr.com.cylatix.data.model.request

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionAnswerItem(
    var questionId: String? = null,
    var answer: String? = null,
    private var referenceValue: String? = null
) : Parcelable {
    /**
     * Returns zero because the item holds only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(questionId)
            writeString(answer)
            writeString(referenceValue)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionAnswerItem> = Creator()
    }

    class Creator : Parcelable.Creator<SubscriptionAnswerItem> {
        override fun createFromParcel(p: Parcel): SubscriptionAnswerItem {
            return SubscriptionAnswerItem(
                p.readString(),
                p.readString(),
                p.readString()
            )
        }

        override fun newArray(size: Int): Array<SubscriptionAnswerItem?> {
            return arrayOfNulls(size)
        }
    }
}
