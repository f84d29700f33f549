/*
 * Submit handler for the enroll read screen. If the account id passes the fragment's check, it
 * shows progress and sends the trimmed id to the view model.
 */
package tr.com.cylatix.ui.enroll;

import android.view.View;

import tr.com.cylatix.ViewIds;
import tr.com.cylatix.data.model.request.AccountLookupRequest;
import tr.com.cylatix.view.CKTextInputEditText;

final class EnrollSubmitClickListener implements View.OnClickListener {
    final EnrollReadFragment fragment;

    EnrollSubmitClickListener(EnrollReadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (EnrollReadFragment.isAccountIdValidOf(fragment)) {
            // An invalid id sends no request and shows no progress dialog.
            fragment.showProgressDialog();
            EnrollReadFragment.getViewModelOf(fragment).enrollRead(new AccountLookupRequest(
                    ((CKTextInputEditText) fragment.requireView().findViewById(ViewIds.et_account_id)).getTextTrimmed()));
        }
    }
}
