package tr.com.cylatix.ui.home;

import android.view.View;

import tr.com.cylatix.data.model.response.Bill;

/**
 * Forwards a pay click for one bill to the holder's bill click listener.
 */
final class BillPayClickListener2 implements View.OnClickListener {
    final Bill bill;
    final BillViewHolder fragment;

    BillPayClickListener2(Bill bill2, BillViewHolder billViewHolder) {
        this.bill = bill2;
        this.fragment = billViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read when clicked, so a listener swapped after binding still receives
        // the click.
        kotlin.jvm.functions.Function2<String, String, kotlin.Unit> billClickListener = this.fragment.getBillClickListener();
        // Needs a non-null account detail on the bill. The account number and bill id are passed
        // together.
        billClickListener.invoke(this.bill.getAccountDetail().getId(), this.bill.getId());
    }
}
