package tr.com.cylatix.ui.account;

import android.view.View;

import tr.com.cylatix.CylaTixApp;
import tr.com.cylatix.ViewIds;
import tr.com.cylatix.view.CKTextInputEditText;

final class SaveEndpointClickListener implements View.OnClickListener {

	final tr.com.cylatix.ui.account.AccountHostFragment fragment;


	SaveEndpointClickListener(tr.com.cylatix.ui.account.AccountHostFragment fragment) {
		this.fragment = fragment;
	}


	/**
	 * Order matters: cached files go first, then the typed endpoint is stored and the override
	 * cleared, and only then is MainActivity reopened.
	 */
	@Override
	public final void onClick(View it) {
		fragment.deleteAppCacheFiles();
		CylaTixApp.Companion.getPreferences().saveEndPoint(((CKTextInputEditText) fragment.requireView().findViewById(ViewIds.et_endpoint)).getTextAsString());
		CylaTixApp.Companion.getPreferences().setOverride("");
		tr.com.cylatix.ui.account.AccountHostFragment.reopenMainActivity(fragment);
	}

}
