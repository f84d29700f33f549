/*
 * Calls EnrollSuccessFragment's static triggerPostRefresh with the held fragment and reads nothing
 * from the clicked view.
 */
package tr.com.cylatix.ui.enroll;

import android.view.View;

/**
 * Does the same as EnrollDisplayClickListener: both call triggerPostRefresh.
 */
final class EnrollCloseClickListener implements View.OnClickListener {
    final EnrollSuccessFragment controller;

    EnrollCloseClickListener(EnrollSuccessFragment controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        EnrollSuccessFragment.triggerPostRefresh(controller);
    }
}
