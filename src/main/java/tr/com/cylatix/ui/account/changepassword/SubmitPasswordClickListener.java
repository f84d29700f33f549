/*
 * Click handler that submits a password change: when the fragment's input check passes, it shows
 * progress and sends the old and new passwords to the view model.
 */
package tr.com.cylatix.ui.account.changepassword;

import android.view.View;

import tr.com.cylatix.ViewIds;
import tr.com.cylatix.data.model.request.ChangePasswordRequest;
import tr.com.cylatix.view.CKTextInputEditText;

final class SubmitPasswordClickListener implements View.OnClickListener {

	final tr.com.cylatix.ui.account.changepassword.ChangePasswordFragment fragment;


	SubmitPasswordClickListener(tr.com.cylatix.ui.account.changepassword.ChangePasswordFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public final void onClick(View it) {
		if (fragment.validateInputs()) {
			fragment.showProgressDialog();
			// Both values are read trimmed from the view at click time, old password passed first
			// and new password second.
			ChangePasswordFragment.viewModelOf(fragment).changePassword(new ChangePasswordRequest(((CKTextInputEditText) fragment.requireView().findViewById(ViewIds.et_old_password)).getTextTrimmed(), ((CKTextInputEditText) fragment.requireView().findViewById(ViewIds.et_new_password)).getTextTrimmed()));
		}
	}

}
