/*
 * One instance is made per bound bill and holds that Bill and the BillViewHolder whose bill click
 * callback receives it. Nothing is computed here beyond reading two ids off the bill.
 */
package tr.com.cylatix.ui.home;

import android.view.View;

import tr.com.cylatix.data.model.response.Bill;

/**
 * Forwards a click on one bill's row to the holder's bill click listener.
 */
final class BillRowClickListener implements View.OnClickListener {
    final Bill bill;
    final BillViewHolder fragment;

    BillRowClickListener(Bill bill, BillViewHolder billViewHolder) {
        this.bill = bill;
        this.fragment = billViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read when clicked, so a listener swapped after binding still receives
        // the click.
        // Needs a non-null account detail on the bill. The account number and bill id are passed
        // together.
        this.fragment.getBillClickListener().invoke(this.bill.getAccountDetail().getId(), this.bill.getId());
    }
}
