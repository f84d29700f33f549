package tr.com.cylatix.ui.applications;

import android.view.View;

final class NewApplicationClickListener implements View.OnClickListener {

	final tr.com.cylatix.ui.applications.ApplicationFragment fragment;


	NewApplicationClickListener(tr.com.cylatix.ui.applications.ApplicationFragment fragment) {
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
