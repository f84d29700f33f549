package tr.com.cylatix.ui.enroll;

import android.view.View;

/**
 * Does the same as EnrollRetryClickListener: both call triggerPostRefresh.
 */
final class EnrollNextClickListener implements View.OnClickListener {
    final EnrollSuccessFragment controller;

    EnrollNextClickListener(EnrollSuccessFragment controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        EnrollSuccessFragment.triggerPostRefresh(controller);
    }
}
