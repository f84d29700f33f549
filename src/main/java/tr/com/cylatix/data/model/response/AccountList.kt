/*
 * Wraps a list of account strings and passes it through an Android Parcel as a single string list.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class AccountList(
    val accounts: List<String>
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountList> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(accounts)
    }

    class Creator : Parcelable.Creator<AccountList> {
        override fun createFromParcel(parcel: Parcel): AccountList {
            // The !! rejects a null list, which the non-null accounts field cannot have written.
            return AccountList(parcel.createStringArrayList()!!)
        }

        override fun newArray(size: Int): Array<AccountList?> {
            return arrayOfNulls(size)
        }
    }
}
