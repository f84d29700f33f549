/*
 * Lookup table indexed by BillStatus ordinal: UNPAID maps to 1, OVERDUE maps to 2, and every other
 * constant stays 0.
 */
package tr.com.cylatix.ui.subscription.accountsummary;

import tr.com.cylatix.data.model.response.BillStatus;

// Ordinal lookup table for switches over BillStatus
public final class BillStatusOrdinalMap {
    /**
     * Sized from values(), so every constant has a slot.
     */
    public static final int[] $SwitchMap$tr$com$cylatix$data$model$response$BillStatus = new int[BillStatus.values().length];

    static {
        $SwitchMap$tr$com$cylatix$data$model$response$BillStatus[BillStatus.UNPAID.ordinal()] = 1;
        $SwitchMap$tr$com$cylatix$data$model$response$BillStatus[BillStatus.OVERDUE.ordinal()] = 2;
    }
}
