/*
 * Carries the dashboard's display type and two message texts across Android parcels. The secondary
 * constructor must read the fields in exactly the order that writeToParcel writes them. CREATOR is
 * the entry point the framework calls to rebuild an instance.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class Dashboard(
    val dashboardDisplayType: DashboardDisplayType?,
    val dashboardMessageTitle: String?,
    val dashboardMessageDescription: String?,
): Parcelable {
    /**
     * The leading int is a presence flag. A value of 0 means the type was null and no name
     * follows. Any other value means the enum name comes next and is resolved with valueOf, which
     * throws if the name matches no constant.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { DashboardDisplayType.valueOf(parcel.readString()!!) },
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            if (dashboardDisplayType != null) {
                writeInt(1)
                writeString(dashboardDisplayType.name)
            } else {
                writeInt(0)
            }
            writeString(dashboardMessageTitle)
            writeString(dashboardMessageDescription)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR: Parcelable.Creator<Dashboard> {
        override fun createFromParcel(parcel: Parcel): Dashboard {
            return Dashboard(parcel)
        }

        override fun newArray(size: Int): Array<Dashboard?> {
            return arrayOfNulls(size)
        }
    }
}
