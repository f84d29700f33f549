/*
 * Wraps an optional list of ApplicationItem entries and parcels it as a presence flag, a count and
 * then each item in turn. The item fields are left to ApplicationItem's own writer and CREATOR.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class ApplicationResponse(
    val applications: List<ApplicationItem>?
):Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApplicationResponse> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null writes only 0, while an empty list writes 1 then 0, so the reader restores the two
        // cases separately.
        if (applications != null) {
            parcel.writeInt(1)
            parcel.writeInt(applications.size)
            for (application in applications) {
                application.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<ApplicationResponse> {
        override fun createFromParcel(parcel: Parcel): ApplicationResponse {
            val applications: ArrayList<ApplicationItem>?
            if (parcel.readInt() != 0) {
                // With three items the parcel holds 1, then 3, then three item blocks; the loop
                // counts 3 down to 0 and reads one block each pass.
                var count = parcel.readInt()
                applications = ArrayList<ApplicationItem>(count)
                while (count != 0) {
                    applications.add(ApplicationItem.CREATOR.createFromParcel(parcel))
                    count--
                }
            } else {
                applications = null
            }
            return ApplicationResponse(applications)
        }

        override fun newArray(size: Int): Array<ApplicationResponse?> {
            return arrayOfNulls(size)
        }
    }
}
