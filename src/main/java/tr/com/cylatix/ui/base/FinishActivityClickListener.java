/*
 * Click handler that finishes the toolbar activity it was built with, ignoring the clicked view.
 */
package tr.com.cylatix.ui.base;

import android.view.View;

final class FinishActivityClickListener implements View.OnClickListener {

	final ToolbarActivity activity;


	FinishActivityClickListener(ToolbarActivity activity) {
		this.activity = activity;
	}


	@Override
	public final void onClick(View it) {
		activity.finish();
	}

}
