/*
 * Click handler for the customer detail form that runs the fragment's input check before
 * submitting.
 */
package tr.com.cylatix.ui.account;

import android.view.View;

final class CheckedActionClickListener implements View.OnClickListener {

	final tr.com.cylatix.ui.account.CustomerDetailFragment fragment;


	CheckedActionClickListener(tr.com.cylatix.ui.account.CustomerDetailFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public final void onClick(View it) {
		// A failed check returns without submitting, so nothing is sent.
		if (tr.com.cylatix.ui.account.CustomerDetailFragment.validateInput(fragment)) {
			tr.com.cylatix.ui.account.CustomerDetailFragment.submitUpdate(fragment);
		}
	}

}
