/*
 * Holds an account's detail data and moves it through an Android Parcel: nested info maps, status
 * entries, bottom buttons, bills and an optional chart. writeToParcel emits the twelve fields in
 * declaration order, and Creator.createFromParcel reads them back in that same order. Each nested
 * item writes itself with its own writeToParcel and is rebuilt through its type's CREATOR, so
 * those types must read exactly what they write.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

/**
 * type is the only var among the twelve fields, so it can change after construction while the
 * others stay fixed.
 */
data class AccountDetail(
    val title: String?,
    val info: String?,
    val id: String?,
    val saId: String?,
    var type: String?,
    val infoMaps: List<InfoMap>?,
    val additionalTabKeys: List<String>?,
    val statusInfo: List<StatusInfo>?,
    val bottomButtons: List<ButtonItem>?,
    val bills: List<Bill>?,
    val billsTitle: String?,
    val billChart: ChartItem?
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountDetail> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(info)
        parcel.writeString(id)
        parcel.writeString(saId)
        parcel.writeString(type)
        // Each nullable object list uses the same layout: int 1, then the size, then each element,
        // or a lone int 0 for null; an empty list writes 1 then 0.
        if (infoMaps != null) {
            parcel.writeInt(1)
            parcel.writeInt(infoMaps.size)
            for (map in infoMaps) {
                map.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        // writeStringList records null itself, so no presence flag comes before it, and
        // createStringArrayList on the read side returns null for it.
        parcel.writeStringList(additionalTabKeys)
        if (statusInfo != null) {
            parcel.writeInt(1)
            parcel.writeInt(statusInfo.size)
            for (status in statusInfo) {
                status.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (bottomButtons != null) {
            parcel.writeInt(1)
            parcel.writeInt(bottomButtons.size)
            for (button in bottomButtons) {
                button.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (bills != null) {
            parcel.writeInt(1)
            parcel.writeInt(bills.size)
            for (bill in bills) {
                bill.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(billsTitle)
        // The chart is a single object, so only the flag comes before its own fields, with no
        // count.
        if (billChart != null) {
            parcel.writeInt(1)
            billChart.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<AccountDetail> {
        override fun createFromParcel(parcel: Parcel): AccountDetail {
            val title = parcel.readString()
            val info = parcel.readString()
            val id = parcel.readString()
            val saId = parcel.readString()
            val type = parcel.readString()
            val infoMaps: ArrayList<InfoMap>?
            if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                infoMaps = ArrayList<InfoMap>(count)
                while (count != 0) {
                    infoMaps.add(InfoMap.CREATOR.createFromParcel(parcel))
                    count--
                }
            } else {
                infoMaps = null
            }
            // This read must sit between infoMaps and statusInfo, matching where writeStringList
            // was called.
            val additionalTabKeys = parcel.createStringArrayList()
            val statusInfo: ArrayList<StatusInfo>?
            if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                statusInfo = ArrayList<StatusInfo>(count)
                while (count != 0) {
                    statusInfo.add(StatusInfo.CREATOR.createFromParcel(parcel) as StatusInfo)
                    count--
                }
            } else {
                statusInfo = null
            }
            val bottomButtons: ArrayList<ButtonItem>?
            if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                bottomButtons = ArrayList<ButtonItem>(count)
                while (count != 0) {
                    bottomButtons.add(ButtonItem.CREATOR.createFromParcel(parcel) as ButtonItem)
                    count--
                }
            } else {
                bottomButtons = null
            }
            val bills: ArrayList<Bill>?
            if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                bills = ArrayList<Bill>(count)
                while (count != 0) {
                    bills.add(Bill.CREATOR.createFromParcel(parcel) as Bill)
                    count--
                }
            } else {
                bills = null
            }
            val billsTitle = parcel.readString()
            // The flag is checked before ChartItem is touched, so a null chart uses up only that
            // int.
            val billChart = if (parcel.readInt() != 0) ChartItem.CREATOR.createFromParcel(parcel) else null
            return AccountDetail(title, info, id, saId, type, infoMaps, additionalTabKeys, statusInfo,
                bottomButtons, bills, billsTitle, billChart)
        }

        override fun newArray(size: Int): Array<AccountDetail?> {
            return arrayOfNulls(size)
        }
    }
}
