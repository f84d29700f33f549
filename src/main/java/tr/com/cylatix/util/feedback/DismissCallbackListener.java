/*
 * Click listener that closes its dialog and then runs the callback, so the callback always sees
 * the dialog already dismissed; neither field is checked, so both must be non-null.
 */
package tr.com.cylatix.util.feedback;

import android.app.AlertDialog;
import android.view.View;

import kotlin.jvm.functions.Function0;

final class DismissCallbackListener implements View.OnClickListener {
    final Function0 callback;
    final AlertDialog dialog;

    DismissCallbackListener(AlertDialog alertDialog, Function0 callback) {
        this.dialog = alertDialog;
        this.callback = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
        this.callback.invoke();
    }
}
