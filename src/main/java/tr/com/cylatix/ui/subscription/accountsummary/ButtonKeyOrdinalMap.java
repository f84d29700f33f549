/*
 * Lookup table indexed by ButtonKey ordinal: cancelAccount maps to 1, cancelAccountTracking maps
 * to 2, and every other constant stays 0.
 */
package tr.com.cylatix.ui.subscription.accountsummary;

import tr.com.cylatix.data.model.response.ButtonKey;

// Ordinal lookup table for switches over ButtonKey
public final class ButtonKeyOrdinalMap {
    /**
     * Sized from values(), so every constant has a slot.
     */
    public static final int[] $SwitchMap$tr$com$cylatix$data$model$response$ButtonKey = new int[ButtonKey.values().length];

    static {
        $SwitchMap$tr$com$cylatix$data$model$response$ButtonKey[ButtonKey.cancelAccount.ordinal()] = 1;
        $SwitchMap$tr$com$cylatix$data$model$response$ButtonKey[ButtonKey.cancelAccountTracking.ordinal()] = 2;
    }
}
