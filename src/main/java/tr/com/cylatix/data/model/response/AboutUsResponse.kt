/*
 * Carries an about-us payload and moves it to and from an Android Parcel. The payload is a title,
 * an ordered key-value map and an optional link list. A Parcel stores no field names, so
 * writeToParcel and Creator.createFromParcel must handle the fields in the same sequence, or every
 * later read shifts.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class AboutUsResponse(
    val title: String?,
    val valueMap: LinkedHashMap<String, String>,
    val linkList: List<LinkItem>?
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AboutUsResponse> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // The map goes out as its entry count followed by alternating key and value strings, so
        // two entries write the int 2 and then four strings; LinkedHashMap keeps that order on
        // both sides.
        parcel.writeInt(valueMap.size)
        for ((key, value) in valueMap) {
            parcel.writeString(key)
            parcel.writeString(value)
        }
        // A leading 1 or 0 tells the reader whether a count and items follow, which keeps a null
        // list distinct from an empty one.
        if (linkList != null) {
            parcel.writeInt(1)
            parcel.writeInt(linkList.size)
            for (link in linkList) {
                link.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<AboutUsResponse> {
        override fun createFromParcel(parcel: Parcel): AboutUsResponse {
            val title = parcel.readString()
            var mapSize = parcel.readInt()
            val valueMap = LinkedHashMap<String, String>(mapSize)
            while (mapSize != 0) {
                // The !! throws if a key or value was written as null at this position.
                valueMap.put(parcel.readString()!!, parcel.readString()!!)
                mapSize--
            }
            val linkList: ArrayList<LinkItem>?
            if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                linkList = ArrayList<LinkItem>(count)
                while (count != 0) {
                    linkList.add(LinkItem.CREATOR.createFromParcel(parcel) as LinkItem)
                    count--
                }
            } else {
                linkList = null
            }
            return AboutUsResponse(title, valueMap, linkList)
        }

        override fun newArray(size: Int): Array<AboutUsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
