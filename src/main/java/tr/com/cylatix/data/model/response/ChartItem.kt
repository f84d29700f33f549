/*
 * Makes a chart description parcelable by hand: an optional type, key and title plus a table of
 * string rows. writeToParcel and createFromParcel walk the same field order, so any change on one
 * side needs the same change on the other.
 */
package tr.com.cylatix.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class ChartItem(
    val type: ChartType?,
    val key: String?,
    val title: String?,
    val chartData: List<List<String>>?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable value is preceded by a 1/0 presence int, and the enum is stored by its
        // constant name rather than its ordinal.
        if (type != null) {
            parcel.writeInt(1)
            parcel.writeString(type.name)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(key)
        parcel.writeString(title)
        if (chartData != null) {
            parcel.writeInt(1)
            // The row count goes before the rows so the reader knows how many string lists follow;
            // for [[x,y],[z]] the parcel gets 1, 2, then a two-item list and a one-item list.
            parcel.writeInt(chartData.size)
            chartData.forEach {
                parcel.writeStringList(it)
            }
        } else {
            parcel.writeInt(0)
        }


    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChartItem> {
        override fun createFromParcel(parcel: Parcel): ChartItem {
            val type: ChartType? = if (parcel.readInt() != 0) {
                // valueOf throws if the stored name matches no ChartType constant.
                ChartType.valueOf(parcel.readString())
            } else {
                null
            }

            val key = parcel.readString()
            val title = parcel.readString()
            val chartData: ArrayList<List<String>>? = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val tempChartData: ArrayList<List<String>> = arrayListOf()
                repeat(size) {
                    tempChartData.add(parcel.createStringArrayList())
                }
                tempChartData
            } else {
                null
            }

            return ChartItem(type, key, title, chartData)
        }

        override fun newArray(size: Int): Array<ChartItem?> {
            return arrayOfNulls(size)
        }
    }
}
