/*
 * Wraps a PDF held as a base64 string and passes it through a Parcel as one nullable string.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class BillPDFResponse(
    val pdfbase64: String?
) : Parcelable {
    /**
     * Reads back the single string written by writeToParcel. CREATOR calls this private
     * constructor, and a null value comes back as null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pdfbase64)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BillPDFResponse> = object : Parcelable.Creator<BillPDFResponse> {
            override fun createFromParcel(parcel: Parcel): BillPDFResponse {
                return BillPDFResponse(parcel)
            }

            override fun newArray(size: Int): Array<BillPDFResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
