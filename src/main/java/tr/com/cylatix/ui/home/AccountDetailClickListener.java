/*
 * Built for one bill row with that Bill and its BillViewHolder. The Bill is fixed when the
 * listener is created, so a click posts that bill's account id.
 */
package tr.com.cylatix.ui.home;

import android.view.View;

import tr.com.cylatix.data.model.response.Bill;
import tr.com.cylatix.util.rxbus.EventBus;
import tr.com.cylatix.util.rxbus.PaymentEvent;

/**
 * Posts a PaymentEvent with the bill's account number, which HomePaymentEventConsumer handles.
 */
final class AccountDetailClickListener implements View.OnClickListener {
    final Bill bill;
    final BillViewHolder fragment;

    AccountDetailClickListener(Bill bill, BillViewHolder billViewHolder) {
        this.bill = bill;
        this.fragment = billViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Fails if the bill has no account detail.
        EventBus.INSTANCE.post(new PaymentEvent(this.bill.getAccountDetail().getId()));
    }
}
