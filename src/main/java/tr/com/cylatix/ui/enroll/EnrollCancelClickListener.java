/*
 * Cancel button handler for the enroll verify screen. A tap makes the fragment finish its host
 * activity.
 */
package tr.com.cylatix.ui.enroll;

import android.view.View;

final class EnrollCancelClickListener implements View.OnClickListener {
    final EnrollVerifyFragment fragment;

    EnrollCancelClickListener(EnrollVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.finishActivity();
    }
}
