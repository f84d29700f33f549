/*
 * Describes one application record with text fields, a required account id and an optional
 * ApplicationStatus, and round-trips it through an Android Parcel in declaration order.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class ApplicationItem(
    val title: String?,
    val description: String?,
    val date: String?,
    val statusDescription: String?,
    val accountId: String,
    val status: ApplicationStatus?
):Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApplicationItem> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(date)
        parcel.writeString(statusDescription)
        parcel.writeString(accountId)
        // The status enum goes out by constant name behind a 1/0 flag, so a null status writes
        // only 0.
        if (status != null) {
            parcel.writeInt(1)
            parcel.writeString(status.name)
        } else {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<ApplicationItem> {
        override fun createFromParcel(parcel: Parcel): ApplicationItem {
            return ApplicationItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() != 0) ApplicationStatus.valueOf(parcel.readString()!!) else null
            )
        }

        override fun newArray(size: Int): Array<ApplicationItem?> {
            return arrayOfNulls(size)
        }
    }
}
