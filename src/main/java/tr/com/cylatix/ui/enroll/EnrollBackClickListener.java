/*
 * Back button handler for the enroll read screen. A tap asks the fragment to finish its host
 * activity.
 */
package tr.com.cylatix.ui.enroll;

import android.view.View;

final class EnrollBackClickListener implements View.OnClickListener {
    final EnrollReadFragment fragment;

    EnrollBackClickListener(EnrollReadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.finishActivity();
    }
}
