/*
 * Holds the CancelAccountFragment it was built for and reads nothing from the clicked view, so one
 * instance can serve any close control on that screen.
 */
package tr.com.cylatix.ui.cancelaccount;

import android.view.View;

/**
 * Leaves the cancel-account flow by finishing the activity.
 */
final class CancelAccountCloseClickListener implements View.OnClickListener {
    final CancelAccountFragment fragment;

    CancelAccountCloseClickListener(CancelAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.finishActivity();
    }
}
