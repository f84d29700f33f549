/*
 * Click handler that opens the change-password screen through the host fragment's startFragment,
 * passing false as the second argument; a fresh fragment instance is built on every click.
 */
package tr.com.cylatix.ui.account;

import android.view.View;

import tr.com.cylatix.ui.account.changepassword.ChangePasswordFragment;

final class OpenChangePasswordClickListener implements View.OnClickListener {

	final tr.com.cylatix.ui.account.AccountHostFragment fragment;


	OpenChangePasswordClickListener(tr.com.cylatix.ui.account.AccountHostFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public final void onClick(View it) {
		fragment.startFragment(ChangePasswordFragment.Companion.newInstance(), false);
	}

}
