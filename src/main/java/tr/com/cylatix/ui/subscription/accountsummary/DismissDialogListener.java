/*
 * Shared dialog button listener whose onClick does nothing. Its single instance is created once,
 * when the class loads.
 */
package tr.com.cylatix.ui.subscription.accountsummary;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener instance;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

    static {
        instance = new DismissDialogListener();
    }
}
