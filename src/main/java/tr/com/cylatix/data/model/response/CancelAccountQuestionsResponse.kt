/*
 * Carries an address, a full name and an optional list of QuestionItem, and parcels them in that
 * order. The private constructor reads them back the same way.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class CancelAccountQuestionsResponse(
    val address: String?,
    val fullName: String,
    val questionList: List<QuestionItem>?
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        if (parcel.readInt() != 0) {
            ArrayList<QuestionItem>().apply {
                val size = parcel.readInt()
                repeat(size) {
                    // readParcelable expects the class name that writeParcelable stores before
                    // each item, so this class loader must be able to load QuestionItem. The !!
                    // throws if an item comes back null.
                    add(parcel.readParcelable(CancelAccountQuestionsResponse::class.java.classLoader)!!)
                }
            }
        } else {
            null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(fullName)
        if (questionList != null) {
            parcel.writeInt(1)
            parcel.writeInt(questionList.size)
            // Each item is written with its class name, so the reading side must use
            // readParcelable to stay in step rather than calling a CREATOR directly.
            questionList.forEach { parcel.writeParcelable(it, flags) }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CancelAccountQuestionsResponse> =
            object : Parcelable.Creator<CancelAccountQuestionsResponse> {
                override fun createFromParcel(parcel: Parcel): CancelAccountQuestionsResponse {
                    return CancelAccountQuestionsResponse(parcel)
                }

                override fun newArray(size: Int): Array<CancelAccountQuestionsResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
