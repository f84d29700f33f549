package tr.com.cylatix.ui.subscription.accountsummary;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

final class BarChartLabelFormatter implements IAxisValueFormatter {

    BarChartLabelFormatter(BarData barData, List values, List labels, AccountViewHolder presenter) {
        this.barData = barData;
        this.values = values;
        this.labels = labels;
        this.presenter = presenter;
    }

    @Override
    public final String getFormattedValue(float index, AxisBase axis) {
        // The float axis value is truncated to a list index, so 2.7 reads entry 2. The label is
        // the first string of that entry.
        return (String) ((List) labels.get((int) index)).get(0);
    }

    private final List values;
    private final BarData barData;
    private final List labels;
    private final AccountViewHolder presenter;
}
