package tr.com.cylatix.ui.account;

import android.content.DialogInterface;

final class ConfirmLogoutClickListener implements DialogInterface.OnClickListener {

	final tr.com.cylatix.ui.account.DeleteUserClickListener parent;


	ConfirmLogoutClickListener(DeleteUserClickListener parent) {
		this.parent = parent;
	}


	/**
	 * Calls logout whatever button index arrives; dialogInterface and i are ignored.
	 */
	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		CustomerDetailFragment.getViewModel(parent.getFragment()).logout();
	}

}
