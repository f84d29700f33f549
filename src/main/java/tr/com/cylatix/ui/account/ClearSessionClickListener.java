package tr.com.cylatix.ui.account;

import android.view.View;

import tr.com.cylatix.CylaTixApp;

final class ClearSessionClickListener implements View.OnClickListener {

	final tr.com.cylatix.ui.account.AccountHostFragment fragment;


	ClearSessionClickListener(tr.com.cylatix.ui.account.AccountHostFragment fragment) {
		this.fragment = fragment;
	}


	/**
	 * Same order as saving an endpoint: cache files are deleted, then the session is cleared, then
	 * MainActivity is reopened on the new state.
	 */
	@Override
	public final void onClick(View it) {
		fragment.deleteAppCacheFiles();
		CylaTixApp.Companion.getPreferences().clearSession();
		tr.com.cylatix.ui.account.AccountHostFragment.reopenMainActivity(fragment);
	}

}
