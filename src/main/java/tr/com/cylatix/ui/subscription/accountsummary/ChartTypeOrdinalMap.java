/*
 * Two identical lookup tables indexed by ChartType ordinal. Each maps lineChart to 1 and barChart
 * to 2, and every other constant is left at 0.
 */
package tr.com.cylatix.ui.subscription.accountsummary;

import tr.com.cylatix.data.model.response.ChartType;

// Ordinal lookup tables for switches over ChartType
public final class ChartTypeOrdinalMap {
    public static final int[] $SwitchMap$tr$com$cylatix$data$model$response$ChartType = new int[ChartType.values().length];
    public static final int[] $SwitchMap$tr$com$cylatix$data$model$response$ChartType$;

    static {
        $SwitchMap$tr$com$cylatix$data$model$response$ChartType[ChartType.lineChart.ordinal()] = 1;
        $SwitchMap$tr$com$cylatix$data$model$response$ChartType[ChartType.barChart.ordinal()] = 2;
        // The second table is allocated inside the static block after the first is filled, and
        // gets the same size and entries.
        $SwitchMap$tr$com$cylatix$data$model$response$ChartType$ = new int[ChartType.values().length];
        $SwitchMap$tr$com$cylatix$data$model$response$ChartType$[ChartType.lineChart.ordinal()] = 1;
        $SwitchMap$tr$com$cylatix$data$model$response$ChartType$[ChartType.barChart.ordinal()] = 2;
    }
}
