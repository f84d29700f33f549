/*
 * Binds one account card in a RecyclerView: header text and icon, a bar chart of bill amounts, a
 * combined bar/line consumption chart, status capsules and a segmented control. `bind` stores the
 * consumption summary before building the charts, because `bindConsumptionChart` reads that stored
 * field rather than a parameter. The three content panels live in `viewList`, and the index
 * constants select one of them for `setVisibleView` to show. Other classes receive this holder and
 * reach its private state through the static companion accessors.
 */
package tr.com.cylatix.ui.subscription.accountsummary

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.StackedValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import tr.com.cylatix.ViewIds
import tr.com.cylatix.data.model.response.AccountDetail
import tr.com.cylatix.data.model.response.AccountDetailType
import tr.com.cylatix.data.model.response.ChartType
import tr.com.cylatix.data.model.response.ConsumptionSummaryResponse
import tr.com.cylatix.data.model.response.StatusInfo
import tr.com.cylatix.view.CKImageView
import tr.com.cylatix.view.CKTextView
import tr.com.cylatix.view.segmentedradiobutton.CKSegmentedRadioGroup
import tr.com.ckcamlibel.R

/**
 * The account detail is fixed when the holder is constructed, while the consumption summary can
 * change on each `bind` call.
 */
class AccountViewHolder(itemView: View,
                        val accountDetail: AccountDetail,
                        val changeTab: (Int) -> Unit) :
        RecyclerView.ViewHolder(itemView) {

    /**
     * Written by `bind`, then read by `bindConsumptionChart`, the visibility choice and
     * `getConsumptionSummary`.
     */
    private var consumptionSummary: ConsumptionSummaryResponse? = null
    /**
     * List order must match `INFO_VIEW`, `BILL_CHART_VIEW` and `CONSUMPTION_CHART_VIEW` (0, 1, 2),
     * since `setVisibleView` matches by position; a layout view of another type makes these casts
     * throw.
     */
    private var viewList = arrayListOf(itemView.findViewById<View>(ViewIds.ll_info) as LinearLayout,
            itemView.findViewById<View>(ViewIds.bill_chart) as BarChart,
            itemView.findViewById<View>(ViewIds.consumption_chart) as CombinedChart)

    private var INFO_VIEW = 0
    private val BILL_CHART_VIEW = 1
    private val CONSUMPTION_CHART_VIEW = 2

    /**
     * Static accessors that let classes holding an `AccountViewHolder` read its private indices
     * and summary and switch panels.
     */
    companion object {
        @JvmStatic fun getInfoView(holder: AccountViewHolder) = holder.INFO_VIEW
        @JvmStatic fun getBillChartView(holder: AccountViewHolder) = holder.BILL_CHART_VIEW
        @JvmStatic fun getConsumptionChartView(holder: AccountViewHolder) = holder.CONSUMPTION_CHART_VIEW
        @JvmStatic fun getConsumptionSummary(holder: AccountViewHolder) = holder.consumptionSummary
        @JvmStatic fun showView(holder: AccountViewHolder, index: Int) = holder.setVisibleView(index)
    }

    /**
     * Shows only the panel whose position equals `currentIndex` and sets the others to GONE. For
     * example, 2 leaves only the consumption chart visible; an index outside 0..2 hides all three.
     */
    private fun setVisibleView(currentIndex: Int) {
        viewList.forEachIndexed { index, view ->
            view.visibility = if (currentIndex == index) View.VISIBLE else View.GONE
        }
    }

    fun bind(consumptionSummary: ConsumptionSummaryResponse?) {
        // Must be assigned before `bindConsumptionChart` below, which builds from this field.
        this.consumptionSummary = consumptionSummary
        itemView.findViewById<CKTextView>(ViewIds.tv_account_info).text = accountDetail.info
        itemView.findViewById<CKTextView>(ViewIds.tv_account_id).text = "#${accountDetail.id}"
        // A type string containing the `COM` enum name selects the company icon; any other value,
        // or null, gives the home icon.
        itemView.findViewById<CKImageView>(ViewIds.iv_icon).setImageResource(if (accountDetail.type?.contains(AccountDetailType.COM.name) == true) R.drawable.ic_company_blue else R.drawable.ic_home)
        bindBillChart()
        bindConsumptionChart()
        renderStatusInfo(accountDetail.statusInfo)
        setupSegmentControl()
        // The title follows the segment checked at bind time, and panel visibility is reset only
        // for the consumption report segment.
        if (itemView.findViewById<CKSegmentedRadioGroup>(ViewIds.segmented_controller).checkedRadioButtonId == R.id.contract_detail) {
            itemView.findViewById<CKTextView>(ViewIds.tv_title).text = accountDetail.infoMaps?.get(0)?.title
        } else if (itemView.findViewById<CKSegmentedRadioGroup>(ViewIds.segmented_controller).checkedRadioButtonId == R.id.consumption_report) {
            itemView.findViewById<CKTextView>(ViewIds.tv_title).text = consumptionSummary?.title

            // Shows the consumption chart when either chart has rows and falls back to the info
            // panel otherwise. For example, a null `consumptionChart` with three average rows
            // gives `CONSUMPTION_CHART_VIEW`, while both null or empty gives `INFO_VIEW`.
            val currentVisibleIndex = if (consumptionSummary == null || consumptionSummary?.consumptionChart == null || consumptionSummary?.consumptionChart?.chartData.isNullOrEmpty()) {
                if (consumptionSummary?.averageConsumptionChart != null && !consumptionSummary?.averageConsumptionChart?.chartData.isNullOrEmpty())
                    CONSUMPTION_CHART_VIEW
                else
                    INFO_VIEW
            } else {
                CONSUMPTION_CHART_VIEW
            }
            setVisibleView(currentVisibleIndex)
        }
    }

    /**
     * Does nothing when the bill chart or its rows are null.
     */
    private fun bindBillChart() {
        accountDetail.billChart?.let { billChart ->
            billChart.chartData?.let {

                // Each row's second cell becomes the bar height after a comma is replaced with a
                // dot, so "12,5" becomes 12.5f, and the row index becomes the x position. A row
                // with fewer than two cells or a non-numeric cell throws.
                val yValues = ArrayList<BarEntry>()
                it.forEachIndexed { index, list ->
                    val value = list[1].replace(",", ".").toFloat() // Y-Axis Value
                    yValues.add(BarEntry(index.toFloat(), value))
                }

                val barDataSet = BarDataSet(yValues, billChart.title)
                barDataSet.color = itemView.resources.getColor(R.color.c_success)
                barDataSet.valueTextSize = 9f
                barDataSet.setDrawValues(false)

                val dataSets = ArrayList<IBarDataSet>()
                dataSets.add(barDataSet)

                val data = BarData(dataSets)
                // Sets two decimals for value text, though drawing values is switched off on the
                // data set above.
                data.setValueFormatter(StackedValueFormatter(false, "", 2))

                val chart = itemView.findViewById<BarChart>(ViewIds.bill_chart)
                // The chart is display-only, and both axis minimums are 0 so bars rise from zero;
                // the right axis is disabled, leaving labels on the left.
                chart.setTouchEnabled(false)
                chart.setExtraBottomOffset(15f)
                chart.data = data
                chart.isScaleEnabled = false
                chart.setPinchZoom(false)
                chart.setDrawBarShadow(false)
                chart.setDrawGridBackground(false)
                chart.description.isEnabled = false
                chart.axisRight.axisMinimum = 0f
                chart.axisRight.setDrawLabels(false)
                chart.axisRight.gridColor = itemView.resources.getColor(R.color.c_cccccc)
                chart.axisRight.isEnabled = false
                chart.axisLeft.gridColor = itemView.resources.getColor(R.color.c_cccccc)
                chart.axisLeft.setDrawAxisLine(false)
                chart.axisLeft.textColor = itemView.resources.getColor(R.color.c_secondary2)
                chart.axisLeft.axisMinimum = 0f
                chart.axisLeft.setDrawGridLines(true)
                chart.legend.isEnabled = true
                // The label formatter gets the bar data, the entries, the raw rows and this
                // holder.
                chart.xAxis.setValueFormatter(BarChartLabelFormatter(data, yValues, it, this))
                chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
                // Asks for one x label per bar without forcing exact spacing.
                chart.xAxis.setLabelCount(yValues.size, false)
                chart.xAxis.textColor = itemView.resources.getColor(R.color.c_secondary2)
                chart.xAxis.setDrawGridLines(false)
            }
        }
    }

    /**
     * Uses the same parsing as `bindBillChart`, but with `c_success2` and the left axis, so bar
     * series in the combined chart sit against the left axis while line series use the right.
     */
    private fun createBillData(chartList: List<List<String>>, chartTitle: String?): BarData {
        val yValues = ArrayList<BarEntry>()
        chartList.forEachIndexed { index, list ->
            val value = list[1].replace(",", ".").toFloat() // Y-Axis Value
            yValues.add(BarEntry(index.toFloat(), value))
        }

        val barDataSet = BarDataSet(yValues, chartTitle)
        barDataSet.color = itemView.resources.getColor(R.color.c_success2)
        barDataSet.valueTextSize = 9f
        barDataSet.axisDependency = YAxis.AxisDependency.LEFT
        barDataSet.setDrawValues(false)

        val dataSets = ArrayList<IBarDataSet>()
        dataSets.add(barDataSet)
        return BarData(dataSets)
    }

    /**
     * The average chart is added first and the consumption chart second. `CombinedData.setData`
     * replaces data of the same kind, so when both charts are bars, or both are lines, only the
     * consumption series remains; one bar and one line both show.
     */
    private fun bindConsumptionChart() {
        val combinedData = CombinedData()

        //first create new data object based on their own chart info
        //then add to combined data
        consumptionSummary?.apply {
            // Chart types other than `barChart` and `lineChart` add nothing.
            if (consumptionSummary?.averageConsumptionChart != null) {
                consumptionSummary?.averageConsumptionChart?.apply {
                    when (type) {
                        ChartType.barChart -> {
                            chartData?.apply {
                                combinedData.setData(createBillData(this, title))
                            }

                        }
                        ChartType.lineChart -> {
                            chartData?.apply {
                                combinedData.setData(createConsumptionData(this, title))
                            }

                        }
                        else -> {}
                    }
                }
            }
        }

        consumptionSummary?.apply {
            if (consumptionSummary?.consumptionChart != null) {
                consumptionSummary?.consumptionChart?.apply {
                    when (type) {
                        ChartType.barChart -> {
                            chartData?.apply {
                                combinedData.setData(createBillData(this, title))
                            }

                        }
                        ChartType.lineChart -> {
                            chartData?.apply {
                                combinedData.setData(createConsumptionData(this, title))
                            }

                        }
                        else -> {}
                    }
                }
            }
        }

        // With a null summary the chart still gets its styling but receives empty combined data.
        itemView.findViewById<CombinedChart>(ViewIds.consumption_chart).apply {
            setExtraBottomOffset(15f)
            legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
            isTouchEnabled = false
            legend.setWordWrapEnabled(true)

            xAxis.setValueFormatter(ConsumptionChartLabelFormatter(this@AccountViewHolder, combinedData))
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            // A granularity of 1 keeps x labels on whole row indices.
            xAxis.granularity = 1f
            xAxis.textColor = itemView.resources.getColor(R.color.c_secondary2)
            // Counts the consumption rows and falls back to the average rows only when the
            // consumption chart or its data is null; an empty list gives 0.
            val labelCount = consumptionSummary?.consumptionChart?.chartData?.size
                    ?: consumptionSummary?.averageConsumptionChart?.chartData?.size
            if (labelCount != null)
                xAxis.setLabelCount(labelCount, false)
            xAxis.setDrawGridLines(false)

            isScaleEnabled = false
            axisRight.setDrawLabels(true)
            axisRight.setDrawGridLines(false)
            axisRight.setDrawAxisLine(false)
            axisRight.axisMinimum = 0f
            axisRight.textColor = itemView.resources.getColor(R.color.c_secondary2)
            axisLeft.setDrawAxisLine(false)
            axisLeft.axisMinimum = 0f
            axisLeft.gridColor = itemView.resources.getColor(R.color.c_cccccc)
            axisLeft.textColor = itemView.resources.getColor(R.color.c_secondary2)
            description.isEnabled = false
            // Data is assigned after all axis and legend setup.
            data = combinedData
        }
    }

    /**
     * Returns early when the status list is null or when the container already holds as many
     * children as there are items, so rebinding the same account does not duplicate capsules.
     * Otherwise each item is appended after whatever children are already present.
     */
    private fun renderStatusInfo(statusInfo: List<StatusInfo>?) {
        val listLinearLayout = itemView.findViewById<LinearLayout>(ViewIds.ll_status_info)
        if (listLinearLayout.childCount == statusInfo?.size || statusInfo == null) return

        statusInfo.forEach { it ->
            val statusInfoItem = LayoutInflater.from(itemView.context).inflate(R.layout.item_status_info, null, false)
            val statusTextView: TextView = statusInfoItem.findViewById(R.id.tv_status_info)
            statusTextView.text = "${it.label}: ${it.value}"
            // true selects the main capsule and false the red one; null keeps the layout's own
            // background.
            it.active?.let {
                statusTextView.setBackgroundResource(if (it) R.drawable.capsule_shape_main else R.drawable.capsule_shape_red)
            }
            itemView.findViewById<LinearLayout>(ViewIds.ll_status_info).addView(statusInfoItem)
        }
    }

    /**
     * The third segment is removed when there are no additional tab keys or `saId` is blank. The
     * `childCount` check stops a second bind from removing another segment.
     */
    private fun setupSegmentControl() {
        if (accountDetail.additionalTabKeys.isNullOrEmpty() || accountDetail.additionalTabKeys!!.size < 1 || accountDetail.saId.isNullOrBlank())
        {
            val segmentedController = itemView.findViewById<CKSegmentedRadioGroup>(ViewIds.segmented_controller)
            if (segmentedController.childCount > 2) {
                itemView.findViewById<CKSegmentedRadioGroup>(ViewIds.segmented_controller).removeViewAt(2)
            }
        }

        // Each bind installs a fresh listener wrapping this holder.
        itemView.findViewById<CKSegmentedRadioGroup>(ViewIds.segmented_controller).setOnCheckedChangeListener(SectionCheckedListener(this))
    }

    /**
     * Parses values the same way as the bar data, one point per row index. Each point is plotted
     * on the right axis with straight segments between points.
     */
    private fun createConsumptionData(chartList: List<List<String>>, chartTitle: String?): LineData {
        val lineEntries = ArrayList<Entry>()
        val lineData = LineData()
        chartList.forEachIndexed { index, list ->
            val value = list[1].replace(",", ".").toFloat() // Y-Axis Value
            lineEntries.add(Entry(index.toFloat(), value))
        }

        val lineDataSet = LineDataSet(lineEntries, chartTitle)
        lineDataSet.axisDependency = YAxis.AxisDependency.RIGHT
        lineDataSet.color = itemView.resources.getColor(R.color.c_success)
        lineDataSet.setCircleColor(itemView.resources.getColor(R.color.c_success))
        lineDataSet.setCircleRadius(4f)
        lineDataSet.setCircleHoleRadius(1f)
        lineDataSet.mode = LineDataSet.Mode.LINEAR
        lineDataSet.setDrawValues(false)
        lineData.addDataSet(lineDataSet)
        return lineData
    }

}
