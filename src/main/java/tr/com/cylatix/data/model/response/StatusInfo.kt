/*
 * Parcels a label and value pair with an optional active flag. The Parcel constructor reads the
 * two strings, then the presence int, and then the value int only when the presence int is
 * non-zero, matching what writeToParcel writes.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class StatusInfo(
        val label: String?,
        val value: String?,
        val active: Boolean?
) : Parcelable {

    /**
     * For example, a Parcel holding 1 then 0 after the strings gives active = false, while a
     * single 0 gives null and nothing more is read.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.label)
        parcel.writeString(this.value)
        // activeInt stays 0 when active is null, so null writes a single 0. true and false write 1,
        // then 1 or 0, matching the constructor's two reads.
        var activeInt = 0
        if (this.active != null) {
            parcel.writeInt(1)
            activeInt = if (this.active) 1 else 0
        }
        parcel.writeInt(activeInt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = StatusInfoCreator()
    }

    class StatusInfoCreator : Parcelable.Creator<StatusInfo> {
        /**
         * This always builds an instance, so the nullable return type never yields null here.
         */
        override fun createFromParcel(parcel: Parcel): StatusInfo? {
            return StatusInfo(parcel)
        }

        override fun newArray(size: Int): Array<StatusInfo?> {
            return arrayOfNulls(size)
        }
    }
}
