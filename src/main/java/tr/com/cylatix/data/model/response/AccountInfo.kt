/*
 * Holds an account's title, info text and id, parcels the three as plain strings, and formats the
 * id for display.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class AccountInfo(
    val title: String?,
    val info: String?,
    val id: String?
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountInfo> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(info)
        parcel.writeString(id)
    }

    class Creator : Parcelable.Creator<AccountInfo> {
        override fun createFromParcel(parcel: Parcel): AccountInfo {
            // Kotlin evaluates arguments left to right, so the three reads fill title, info and id
            // in the order they were written.
            return AccountInfo(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<AccountInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Puts a hash sign before the id: an id of 1024 gives #1024.
     */
    fun getFormattedId(): String {
        return "#$id"
    }

}
