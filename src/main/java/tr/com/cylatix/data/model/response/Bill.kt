/*
 * Holds one bill and passes it through an Android Parcel field by field. writeToParcel and
 * CREATOR.createFromParcel must keep the same order: six strings, a flagged and counted BillInfo
 * list, a flagged BillStatus name, the payment URL, then the AccountInfo fields written inline.
 * Nested types are written and read through their own writeToParcel and CREATOR.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class Bill(
    val id: String?,
    val billDate: String?,
    val dueDate: String?,
    val displayDate: String?,
    val completedDate: String?,
    val amount: String?,
    val billInfos: List<BillInfo>?,
    val billStatus: BillStatus?,
    val paymentUrl: String?,
    val accountDetail: AccountInfo,
) : Parcelable {

    /**
     * Puts the lira sign in front unless the amount already contains it, so "150" gives "₺150" and
     * "₺150" stays as it is. A null or blank amount is returned unchanged.
     */
    val formattedAmount: String?
        get() = if (!amount.isNullOrBlank()) {
            if (amount.contains("₺")) amount else "₺$amount"
        } else {
            amount
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(billDate)
        parcel.writeString(dueDate)
        parcel.writeString(displayDate)
        parcel.writeString(completedDate)
        parcel.writeString(amount)
        // A 1 or 0 marker comes before the list so that null and empty stay distinct when read
        // back. After a 1, the size and then each item follow.
        if (billInfos != null) {
            parcel.writeInt(1)
            parcel.writeInt(billInfos.size)
            billInfos.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }
        if (billStatus != null) {
            parcel.writeInt(1)
            // The enum is stored by its name and rebuilt with valueOf, which throws if the name
            // matches no constant.
            parcel.writeString(billStatus.name)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(paymentUrl)
        // No presence marker is written here because accountDetail is non-null.
        accountDetail.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Bill> {
            override fun createFromParcel(parcel: Parcel): Bill {
                val id = parcel.readString()
                val billDate = parcel.readString()
                val dueDate = parcel.readString()
                val displayDate = parcel.readString()
                val completedDate = parcel.readString()
                val amount = parcel.readString()
                val billInfos = if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    ArrayList<BillInfo>(size).apply {
                        repeat(size) {
                            this.add(BillInfo.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else {
                    null
                }
                // A nonzero flag means a name string follows. A zero flag reads nothing more and
                // leaves billStatus null.
                val billStatus = parcel.readInt().takeIf { it != 0 }?.let {
                    BillStatus.valueOf(parcel.readString()!!)
                }
                val paymentUrl = parcel.readString()
                val accountDetail = AccountInfo.CREATOR.createFromParcel(parcel)
                return Bill(id, billDate, dueDate, displayDate, completedDate, amount, billInfos, billStatus, paymentUrl, accountDetail)
            }

            override fun newArray(size: Int): Array<Bill?> = arrayOfNulls(size)
        }
    }
}
