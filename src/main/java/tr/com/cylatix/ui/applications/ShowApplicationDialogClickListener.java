package tr.com.cylatix.ui.applications;

import android.view.View;

import tr.com.cylatix.data.model.response.ApplicationItem;

final class ShowApplicationDialogClickListener implements View.OnClickListener {

	final ApplicationItem item;
	final ApplicationViewHolder adapter;


	ShowApplicationDialogClickListener(ApplicationItem item, tr.com.cylatix.ui.applications.ApplicationViewHolder adapter) {
		this.item = item;
		this.adapter = adapter;
	}


	/**
	 * Asks the view holder for a detail dialog for the item captured when this listener was
	 * created, then shows it.
	 */
	@Override
	public final void onClick(View it) {
		adapter.buildDetailDialog(item).show();
	}

}
