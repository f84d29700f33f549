/*
 * Holds an account id, a list of questions and a type string, and moves them to and from a Parcel.
 * The secondary constructor reads the fields back in the same order that writeToParcel writes
 * them.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class EnrollReadResponse(
    val accountId: String?,
    val questions: List<QuestionItem>?,
    val saType: String?
): StatusResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) {
            MutableList(parcel.readInt()) {
                parcel.readParcelable(EnrollReadResponse::class.java.classLoader)!!
            }
        } else null,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(accountId)
            // The order here is flag, then size, then items, and the constructor relies on it. An
            // empty list writes 1 then 0 and reads back as an empty list, not null.
            if (questions != null) {
                writeInt(1)
                writeInt(questions.size)
                questions.forEach {
                    writeParcelable(it, flags)
                }
            } else {
                writeInt(0)
            }
            writeString(saType)
        }
    }

    override fun describeContents(): Int  = 0

    companion object CREATOR: Parcelable.Creator<EnrollReadResponse> {
        override fun createFromParcel(parcel: Parcel): EnrollReadResponse {
            return EnrollReadResponse(parcel)
        }

        override fun newArray(size: Int): Array<EnrollReadResponse?> {
            return arrayOfNulls(size)
        }
    }
}
