/*
 * Click handler bound to one application item: each click has the view holder build a new detail
 * dialog for that item and shows it.
 */
package tr.com.cylatix.ui.applications;

import android.view.View;

import tr.com.cylatix.data.model.response.ApplicationItem;

final class ShowApplicationDialogClickListener implements View.OnClickListener {

	final ApplicationItem item;
	final ApplicationViewHolder viewHolder;


	ShowApplicationDialogClickListener(ApplicationItem item, tr.com.cylatix.ui.applications.ApplicationViewHolder viewHolder) {
		this.item = item;
		this.viewHolder = viewHolder;
	}


	@Override
	public final void onClick(View it) {
		viewHolder.buildDetailDialog(item).show();
	}

}
