/*
 * Passes its held EnrollSuccessFragment to triggerPostRefresh on every click and keeps no other
 * state of its own.
 */
package tr.com.cylatix.ui.enroll;

import android.view.View;

/**
 * Display and close share triggerPostRefresh, so changing that method changes both buttons.
 */
final class EnrollDisplayClickListener implements View.OnClickListener {
    final EnrollSuccessFragment controller;

    EnrollDisplayClickListener(EnrollSuccessFragment controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        EnrollSuccessFragment.triggerPostRefresh(controller);
    }
}
