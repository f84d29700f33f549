/*
 * Holds the AccountHostFragment it acts for. Each click builds a new CustomerDetailFragment
 * through its companion's create(), so every click opens a fresh instance.
 */
package tr.com.cylatix.ui.account;

import android.view.View;

final class OpenCustomerDetailClickListener implements View.OnClickListener {

	final tr.com.cylatix.ui.account.AccountHostFragment fragment;


	OpenCustomerDetailClickListener(tr.com.cylatix.ui.account.AccountHostFragment fragment) {
		this.fragment = fragment;
	}


	/**
	 * Opens the customer detail screen on top of the account host through the base fragment start
	 * helper.
	 */
	@Override
	public final void onClick(View it) {
		fragment.startFragment(CustomerDetailFragment.Companion.create(), false);
	}

}
