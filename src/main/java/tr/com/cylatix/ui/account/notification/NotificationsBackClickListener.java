/*
 * Click handler on the notifications screen that calls the fragment's navigateBack and ignores
 * which view was clicked.
 */
package tr.com.cylatix.ui.account.notification;

import android.view.View;

final class NotificationsBackClickListener implements View.OnClickListener {

	final tr.com.cylatix.ui.account.notification.NotificationFragment fragment;


	NotificationsBackClickListener(tr.com.cylatix.ui.account.notification.NotificationFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public final void onClick(View it) {
		fragment.navigateBack();
	}

}
