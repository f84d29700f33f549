/*
 * Wraps the list of campaigns and parcels it as a count followed by each CampaignItem written
 * inline, with no presence marker.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class CampaignResponse(
    val campaigns: List<CampaignItem>
) : Parcelable {
    /**
     * Rebuilds the list by reading the count first and then calling CampaignItem.CREATOR that many
     * times. A count of 0 gives an empty list, never null.
     */
    private constructor(parcel: Parcel) : this(
        ArrayList<CampaignItem>().apply {
            val size = parcel.readInt()
            repeat(size) {
                add(CampaignItem.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(campaigns.size)
        campaigns.forEach { it.writeToParcel(parcel, 0) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CampaignResponse> = object : Parcelable.Creator<CampaignResponse> {
            override fun createFromParcel(parcel: Parcel): CampaignResponse {
                return CampaignResponse(parcel)
            }

            override fun newArray(size: Int): Array<CampaignResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
