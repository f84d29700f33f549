package tr.com.cylatix.ui.payment;

import android.app.Activity;
import android.view.View;

/**
 * Finishes the activity hosting FastPaymentFragment; a null from getActivity() is ignored.
 */
final class BackClickListener implements View.OnClickListener {
    final FastPaymentFragment host;

    BackClickListener(FastPaymentFragment fastPaymentFragment) {
        this.host = fastPaymentFragment;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.host.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
