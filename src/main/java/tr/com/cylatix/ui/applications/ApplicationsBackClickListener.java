/*
 * The clicked view is not read, so one instance can be attached to several views of the same
 * ApplicationFragment.
 */
package tr.com.cylatix.ui.applications;

import android.view.View;

final class ApplicationsBackClickListener implements View.OnClickListener {

	final tr.com.cylatix.ui.applications.ApplicationFragment fragment;


	ApplicationsBackClickListener(tr.com.cylatix.ui.applications.ApplicationFragment fragment) {
		this.fragment = fragment;
	}


	/**
	 * Hands the click to the fragment's finishActivity; nothing else happens here.
	 */
	@Override
	public final void onClick(View it) {
		fragment.finishActivity();
	}

}
