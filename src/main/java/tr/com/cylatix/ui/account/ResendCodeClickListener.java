/*
 * Holds the CustomerDetailFragment and the AlertDialog it sits in. A click closes the dialog,
 * shows progress and sends the fragment's update request again through its view model.
 */
package tr.com.cylatix.ui.account;

import android.app.AlertDialog;
import android.view.View;

final class ResendCodeClickListener implements View.OnClickListener {

	final tr.com.cylatix.ui.account.CustomerDetailFragment fragment;
	final AlertDialog dialog;


	ResendCodeClickListener(tr.com.cylatix.ui.account.CustomerDetailFragment fragment, AlertDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}


	/**
	 * Same flow as the confirm button, but the verification code on the shared request is set to
	 * null before it is sent.
	 */
	@Override
	public final void onClick(View it) {
		dialog.dismiss();
		fragment.showProgressDialog();
		// The code is cleared on the request object the fragment keeps, so it stays null for any
		// later send until something sets it again.
		CustomerDetailFragment.getUpdateCustomerRequest(fragment).setOtp(null);
		CustomerDetailFragment.getViewModel(fragment).updateCustomer(CustomerDetailFragment.getUpdateCustomerRequest(fragment));
	}

}
