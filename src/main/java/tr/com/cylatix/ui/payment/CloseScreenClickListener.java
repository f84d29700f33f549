/*
 * Closes the screen on click by finishing whichever activity currently hosts the
 * FastPaymentDetailFragment given at construction.
 */
package tr.com.cylatix.ui.payment;

import android.app.Activity;
import android.view.View;

final class CloseScreenClickListener implements View.OnClickListener {
    final FastPaymentDetailFragment presenter;

    CloseScreenClickListener(FastPaymentDetailFragment fastPaymentDetailFragment) {
        this.presenter = fastPaymentDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        // The activity is looked up on each click rather than stored at construction, so a detach
        // that happens later is seen here.
        Activity activity = this.presenter.getActivity();
        // When getActivity() returns null the click does nothing.
        if (activity != null) {
            activity.finish();
        }
    }
}
