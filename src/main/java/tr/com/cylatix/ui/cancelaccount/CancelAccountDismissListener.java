/*
 * Dismiss handler. Whenever the dialog closes, the fragment reached through the given
 * ResultObserver finishes its activity.
 */
package tr.com.cylatix.ui.cancelaccount;

import android.content.DialogInterface;

final class CancelAccountDismissListener implements DialogInterface.OnDismissListener {
    final ResultObserver observer;

    CancelAccountDismissListener(ResultObserver observer) {
        this.observer = observer;
    }

    @Override
    public final void onDismiss(DialogInterface di) {
        observer.fragment.finishActivity();
    }
}
