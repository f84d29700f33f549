/*
 * Holds subscription address data (service, device and account numbers, address, premise, last
 * read date, full name), optional approval infos, an error message and optional error buttons, and
 * moves them to and from an Android Parcel. writeToParcel and the Parcel constructor must mirror
 * each other exactly: seven strings, a flagged InfoMap list, the error message, then a flagged
 * ButtonItem list. Because the class is also Serializable, it can be passed by either mechanism.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class SubscriptionAddressResponse(
    val serviceNo: String?,
    val deviceNo: String?,
    val accountNo: String?,
    val address: String?,
    val premiseId: String?,
    val lastReadDate: String?,
    val fullName: String?,
    val approvalInfos: List<InfoMap>?,
    val errorMessage: String?,
    val errorButtons: List<ButtonItem>?
) : Parcelable, Serializable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            // A non-zero presence flag means a count follows, then that many InfoMap entries. A
            // zero flag yields null rather than an empty list, so null and empty survive the round
            // trip as different values.
            mutableListOf<InfoMap>().apply {
                repeat(parcel.readInt()) { add(InfoMap.CREATOR.createFromParcel(parcel)) }
            }
        } else null,
        parcel.readString(),
        if (parcel.readInt() != 0) {
            mutableListOf<ButtonItem>().apply {
                repeat(parcel.readInt()) { add(ButtonItem.CREATOR.createFromParcel(parcel)) }
            }
        } else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serviceNo)
        parcel.writeString(deviceNo)
        parcel.writeString(accountNo)
        parcel.writeString(address)
        parcel.writeString(premiseId)
        parcel.writeString(lastReadDate)
        parcel.writeString(fullName)
        // Each list is written as a 1/0 presence flag, then its size, then each item. For example,
        // two approval infos give 1, 2, item, item, while null gives just 0.
        if (approvalInfos != null) {
            parcel.writeInt(1)
            parcel.writeInt(approvalInfos.size)
            approvalInfos.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(errorMessage)
        if (errorButtons != null) {
            parcel.writeInt(1)
            parcel.writeInt(errorButtons.size)
            errorButtons.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubscriptionAddressResponse> {
            override fun createFromParcel(parcel: Parcel): SubscriptionAddressResponse {
                return SubscriptionAddressResponse(parcel)
            }

            override fun newArray(size: Int): Array<SubscriptionAddressResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
