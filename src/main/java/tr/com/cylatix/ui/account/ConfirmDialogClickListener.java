/*
 * Confirm button handler for the one-time-code dialog: it closes the dialog, shows progress,
 * attaches the trimmed code to the fragment's pending update request and sends that request
 * through the view model.
 */
package tr.com.cylatix.ui.account;

import android.app.AlertDialog;
import android.view.View;

import tr.com.cylatix.view.CKEditText;

final class ConfirmDialogClickListener implements View.OnClickListener {

	final tr.com.cylatix.ui.account.CustomerDetailFragment fragment;
	final AlertDialog dialog;
	final CKEditText input;


	ConfirmDialogClickListener(tr.com.cylatix.ui.account.CustomerDetailFragment fragment, AlertDialog dialog, tr.com.cylatix.view.CKEditText input) {
		this.fragment = fragment;
		this.dialog = dialog;
		this.input = input;
	}


	@Override
	public final void onClick(View it) {
		dialog.dismiss();
		fragment.showProgressDialog();
		// The code is written into the shared pending request before the next call reads that
		// request back and sends it.
		CustomerDetailFragment.getUpdateCustomerRequest(fragment).setOtp(input.getTextTrimmed());
		CustomerDetailFragment.getViewModel(fragment).updateCustomer(CustomerDetailFragment.getUpdateCustomerRequest(fragment));
	}

}
