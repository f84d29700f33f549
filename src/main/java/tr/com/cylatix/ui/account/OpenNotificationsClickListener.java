/*
 * Click handler that opens a fresh notifications fragment through the host fragment's
 * startFragment, passing false as the second argument, the same call pattern as the
 * change-password listener.
 */
package tr.com.cylatix.ui.account;

import android.view.View;

final class OpenNotificationsClickListener implements View.OnClickListener {

	final tr.com.cylatix.ui.account.AccountHostFragment fragment;


	OpenNotificationsClickListener(tr.com.cylatix.ui.account.AccountHostFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public final void onClick(View it) {
		fragment.startFragment(tr.com.cylatix.ui.account.notification.NotificationFragment.Companion.newInstance(), false);
	}

}
