/*
 * Holds one campaign entry with an image URL, texts, an active state and an optional FAQItem. It
 * parcels them in the fixed order id, imageUrl, title, description, active, faqInfoMap, and the
 * constructor reads them back in that order.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class CampaignItem(
    val id: String?,
    val imageUrl: String?,
    val title: String?,
    val description: String,
    val active: Boolean?,
    val faqInfoMap: FAQItem?
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.takeIf { it.readInt() != 0 }?.let { it.readInt() != 0 },
        parcel.takeIf { it.readInt() != 0 }?.let { FAQItem.CREATOR.createFromParcel(it) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(imageUrl)
        parcel.writeString(title)
        parcel.writeString(description)
        // The Boolean takes two ints: a presence flag, then 1 for true or 0 for false.
        if (active != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (active) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (faqInfoMap != null) {
            parcel.writeInt(1)
            faqInfoMap.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CampaignItem> = object : Parcelable.Creator<CampaignItem> {
            override fun createFromParcel(parcel: Parcel): CampaignItem {
                return CampaignItem(parcel)
            }

            override fun newArray(size: Int): Array<CampaignItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
