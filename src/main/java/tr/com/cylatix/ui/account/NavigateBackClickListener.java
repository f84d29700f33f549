/*
 * Click handler that asks the customer detail fragment to navigate back; the clicked view is
 * ignored.
 */
package tr.com.cylatix.ui.account;

import android.view.View;

final class NavigateBackClickListener implements View.OnClickListener {

	final tr.com.cylatix.ui.account.CustomerDetailFragment fragment;


	NavigateBackClickListener(tr.com.cylatix.ui.account.CustomerDetailFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public final void onClick(View it) {
		fragment.navigateBack();
	}

}
