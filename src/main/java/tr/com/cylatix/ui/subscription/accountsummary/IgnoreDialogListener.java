/*
 * Dialog button listener with an empty onClick, shared through one instance created when the class
 * loads.
 */
package tr.com.cylatix.ui.subscription.accountsummary;

import android.content.DialogInterface;

final class IgnoreDialogListener implements DialogInterface.OnClickListener {
    public static final IgnoreDialogListener instance;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

    static {
        instance = new IgnoreDialogListener();
    }
}
