/*
 * BILL_EXIST maps to 1 in both tables, and every other constant keeps the default 0, so a switch
 * on a looked-up value separates BILL_EXIST from all others.
 */
package tr.com.cylatix.ui.home;

import tr.com.cylatix.data.model.response.DashboardDisplayType;

// Ordinal lookup tables used when switching over DashboardDisplayType.
public final class WhenMappings {
    public static final int[] $SwitchMap$tr$com$cylatix$data$model$response$DashboardDisplayType = new int[DashboardDisplayType.values().length];
    public static final int[] $SwitchMap$tr$com$cylatix$data$model$response$DashboardDisplayType$;

    static {
        $SwitchMap$tr$com$cylatix$data$model$response$DashboardDisplayType[DashboardDisplayType.BILL_EXIST.ordinal()] = 1;
        // Sized from values() at class load, so every ordinal is a valid index.
        $SwitchMap$tr$com$cylatix$data$model$response$DashboardDisplayType$ = new int[DashboardDisplayType.values().length];
        $SwitchMap$tr$com$cylatix$data$model$response$DashboardDisplayType$[DashboardDisplayType.BILL_EXIST.ordinal()] = 1;
    }
}
