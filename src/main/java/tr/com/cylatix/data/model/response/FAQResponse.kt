/*
 * Carries a list of FAQ items and parcels it as a count followed by each item, written inline by
 * FAQItem's own writer.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class FAQResponse(
    val faq: List<FAQItem>
): StatusResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        List<FAQItem>(parcel.readInt()) {
            // Items are rebuilt with FAQItem's creator directly, which matches the inline writes
            // below. Those writes carry no class name or null flag, so each item must be present.
            FAQItem.createFromParcel(parcel)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(faq.size)
            faq.forEach { it.writeToParcel(parcel, 0) }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR: Parcelable.Creator<FAQResponse> {
        override fun createFromParcel(parcel: Parcel): FAQResponse {
            return FAQResponse(parcel)
        }

        override fun newArray(size: Int): Array<FAQResponse?> {
            return arrayOfNulls(size)
        }
    }
}
