package tr.com.cylatix.ui.enroll;

import android.view.View;

/**
 * Retry and next share triggerPostRefresh, so changing that method changes both buttons.
 */
final class EnrollRetryClickListener implements View.OnClickListener {
    final EnrollSuccessFragment controller;

    EnrollRetryClickListener(EnrollSuccessFragment controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        EnrollSuccessFragment.triggerPostRefresh(controller);
    }
}
