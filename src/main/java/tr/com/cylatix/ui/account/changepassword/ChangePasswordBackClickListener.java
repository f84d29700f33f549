/*
 * Click handler on the change-password screen that calls the fragment's navigateBack; the clicked
 * view is not used, so any view can carry it.
 */
package tr.com.cylatix.ui.account.changepassword;

import android.view.View;

final class ChangePasswordBackClickListener implements View.OnClickListener {

	final tr.com.cylatix.ui.account.changepassword.ChangePasswordFragment fragment;


	ChangePasswordBackClickListener(tr.com.cylatix.ui.account.changepassword.ChangePasswordFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public final void onClick(View it) {
		fragment.navigateBack();
	}

}
