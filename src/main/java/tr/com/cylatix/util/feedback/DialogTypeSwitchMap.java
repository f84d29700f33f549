/*
 * Lookup table indexed by AlertUtils.DialogType ordinal: warn maps to 1, and every other constant
 * keeps the default 0.
 */
package tr.com.cylatix.util.feedback;

public final class DialogTypeSwitchMap {
    public static final int[] $SwitchMap$tr$com$cylatix$util$feedback$AlertUtils$DialogType = new int[AlertUtils.DialogType.values().length];

    static {
        $SwitchMap$tr$com$cylatix$util$feedback$AlertUtils$DialogType[AlertUtils.DialogType.warn.ordinal()] = 1;
    }
}
