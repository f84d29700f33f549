/*
 * Status response that also carries a list of account detail strings and can be parcelled. Only
 * that list goes into the parcel, as a string list.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

class UnEnrollResponse(val accountDetail: List<String>): StatusResponse(), Parcelable {
    companion object CREATOR : Parcelable.Creator<UnEnrollResponse>{
        /**
         * Reads the list written by `writeStringList` in `writeToParcel`; the two calls form a
         * matching pair.
         */
        override fun createFromParcel(parcel: Parcel) = UnEnrollResponse(parcel.createStringArrayList())
        override fun newArray(size: Int): Array<UnEnrollResponse?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(accountDetail)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnEnrollResponse) return false

        if (accountDetail != other.accountDetail) return false

        return true
    }

    /**
     * Equality and hash consider only `accountDetail`.
     */
    override fun hashCode(): Int {
        return accountDetail.hashCode()
    }

    override fun toString(): String {
        return "UnEnrollResponse(accountDetail=$accountDetail)"
    }


}
