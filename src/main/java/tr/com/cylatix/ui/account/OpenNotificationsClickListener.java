package tr.com.cylatix.ui.account;

import android.view.View;

import tr.com.cylatix.ui.base.BaseFragment;

final class OpenNotificationsClickListener implements View.OnClickListener {

	final tr.com.cylatix.ui.account.AccountHostFragment fragment;


	OpenNotificationsClickListener(tr.com.cylatix.ui.account.AccountHostFragment fragment) {
		this.fragment = fragment;
	}


	/**
	 * Opens the notification screen on top of the account host, using the same base fragment start
	 * helper.
	 */
	@Override
	public final void onClick(View it) {
		BaseFragment.startFragment$default(fragment, tr.com.cylatix.ui.account.notification.NotificationFragment.Companion.newInstance(), false, 2, null);
	}

}
