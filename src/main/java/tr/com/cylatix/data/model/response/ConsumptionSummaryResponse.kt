/*
 * Bundles two optional ChartItem charts, a title and an optional list of ConsumptionItem records
 * into one parcelable response. Each nested object is written by its own writeToParcel and read
 * back through its CREATOR, so this layout embeds theirs. A change to ChartItem or ConsumptionItem
 * field order shifts everything read after it here.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class ConsumptionSummaryResponse(
    val consumptionChart: ChartItem?,
    val averageConsumptionChart: ChartItem?,
    val title: String?,
    val consumptionList: List<ConsumptionItem>?

) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // Each chart gets a 1/0 marker because ChartItem.CREATOR always builds an object and
        // cannot signal null itself; with only the average chart present, the parcel starts 0, 1,
        // then that chart's fields.
        if (consumptionChart != null) {
            parcel.writeInt(1)
            consumptionChart.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        if (averageConsumptionChart != null) {
            parcel.writeInt(1)
            averageConsumptionChart.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(title)

        if (consumptionList != null) {
            parcel.writeInt(1)
            // The size goes before the items so the reader's repeat loop knows how many
            // ConsumptionItem records to pull.
            parcel.writeInt(consumptionList.size)
            consumptionList.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConsumptionSummaryResponse> {
        override fun createFromParcel(parcel: Parcel): ConsumptionSummaryResponse {
            // Reads must follow the write order exactly: consumption chart, average chart, title,
            // then the list.
            val consumptionChart: ChartItem? = if (parcel.readInt() != 0) {
                ChartItem.CREATOR.createFromParcel(parcel)
            } else {
                null
            }

            val averageConsumptionChart: ChartItem? = if (parcel.readInt() != 0) {
                ChartItem.CREATOR.createFromParcel(parcel)
            } else {
                null
            }
            val title = parcel.readString()

            val consumptionList: ArrayList<ConsumptionItem>? = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val tempConsumptionList: ArrayList<ConsumptionItem> = arrayListOf()
                repeat(size) {
                    tempConsumptionList.add(ConsumptionItem.CREATOR.createFromParcel(parcel))
                }
                tempConsumptionList
            } else {
                null
            }
            return ConsumptionSummaryResponse(
                consumptionChart, averageConsumptionChart, title,
                consumptionList
            )
        }

        override fun newArray(size: Int): Array<ConsumptionSummaryResponse?> {
            return arrayOfNulls(size)
        }
    }
}
