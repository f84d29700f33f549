/*
 * Axis label formatter that maps an x value to the first string of the matching row in labels.
 */
package tr.com.cylatix.ui.subscription.accountsummary;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

final class BarChartLabelFormatter implements IAxisValueFormatter {

    BarChartLabelFormatter(BarData barData, List<BarEntry> values, List<List<String>> labels, AccountViewHolder holder) {
        this.barData = barData;
        this.values = values;
        this.labels = labels;
        this.holder = holder;
    }

    @Override
    public final String getFormattedValue(float index, AxisBase axis) {
        // The float index is truncated, so 2.7 reads row 2. An index outside labels, or an empty
        // row, makes get throw IndexOutOfBoundsException.
        return labels.get((int) index).get(0);
    }

    private final List<BarEntry> values;
    private final BarData barData;
    private final List<List<String>> labels;
    private final AccountViewHolder holder;
}
