/*
 * Axis label formatter that fetches the holder's consumption summary on every call, so labels
 * follow whatever summary the holder returns at that moment.
 */
package tr.com.cylatix.ui.subscription.accountsummary;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

import tr.com.cylatix.data.model.response.ChartItem;
import tr.com.cylatix.data.model.response.ConsumptionSummaryResponse;

final class ConsumptionChartLabelFormatter implements IAxisValueFormatter {

    ConsumptionChartLabelFormatter(AccountViewHolder holder, CombinedData data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final String getFormattedValue(float index, AxisBase axis) {
        ConsumptionSummaryResponse consumptionSummary = AccountViewHolder.getConsumptionSummary(holder);
        // If any link is missing, whether the summary, its average chart, that chart's data or the
        // row, the label is null.
        if (consumptionSummary != null) {
            ChartItem item = consumptionSummary.getAverageConsumptionChart();
            if (item != null) {
                List<List<String>> list = item.getChartData();
                if (list != null) {
                    // The index is truncated to an int, so 1.9 reads row 1, and the first string
                    // of that row becomes the label. An out-of-range index throws.
                    List<String> pair = list.get((int) index);
                    if (pair != null) {
                        return pair.get(0);
                    }
                }
            }
        }
        return null;
    }

    private final CombinedData data;
    private final AccountViewHolder holder;
}
