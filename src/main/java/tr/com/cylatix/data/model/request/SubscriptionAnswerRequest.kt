/*
 * Bundles a premise id, a phone number and a list of answer items into a hand-written Parcelable.
 * The parcel holds the two strings, then the item count, then each item in the layout
 * SubscriptionAnswerItem writes. createFromParcel reads this same layout back, so writer and
 * reader must stay in step.
 */
package tr.com.cylatix.data.model.request

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class SubscriptionAnswerRequest(
    private var premiseId: String?,
    private var phoneNumber: String?,
    private val answers: List<SubscriptionAnswerItem>
) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(premiseId)
            writeString(phoneNumber)
            // The count tells the reader how many items follow, and an empty list writes just 0.
            writeInt(answers.size)
            for (item in answers) {
                item.writeToParcel(parcel, 0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionAnswerRequest> = Creator()
    }

    class Creator : Parcelable.Creator<SubscriptionAnswerRequest> {
        override fun createFromParcel(p: Parcel): SubscriptionAnswerRequest {
            val premiseId = p.readString()
            val phoneNumber = p.readString()
            var size = p.readInt()
            val answers = ArrayList<SubscriptionAnswerItem>(size)
            // Reads exactly the stored number of items, so a count of 2 reads two items and a
            // count of 0 reads none.
            while (size != 0) {
                answers.add(SubscriptionAnswerItem.CREATOR.createFromParcel(p))
                size -= 1
            }
            return SubscriptionAnswerRequest(premiseId, phoneNumber, answers)
        }

        override fun newArray(size: Int): Array<SubscriptionAnswerRequest?> {
            return arrayOfNulls(size)
        }
    }
}
