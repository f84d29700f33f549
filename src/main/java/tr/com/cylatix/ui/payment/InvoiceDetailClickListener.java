/*
 * Built per bill row with that row's view, the Bill, the FastPaymentDetailFragment and an
 * inflater. On click it builds an InvoiceDetailFragment from the fragment's account id and the
 * bill's id, then starts it with true as the second argument.
 */
package tr.com.cylatix.ui.payment;

import android.view.LayoutInflater;
import android.view.View;

import tr.com.cylatix.data.model.response.Bill;
import tr.com.cylatix.ui.subscription.InvoiceDetailFragment;

/**
 * Opens the invoice detail screen for the bill this row was built with.
 */
final class InvoiceDetailClickListener implements View.OnClickListener {
    final View rowView;
    final Bill bill;
    final FastPaymentDetailFragment presenter;
    final LayoutInflater inflater;

    InvoiceDetailClickListener(View view, Bill bill, FastPaymentDetailFragment fastPaymentDetailFragment, LayoutInflater layoutInflater) {
        this.rowView = view;
        this.bill = bill;
        this.presenter = fastPaymentDetailFragment;
        this.inflater = layoutInflater;
    }

    @Override
    public final void onClick(View view) {
        // The account id is read from the fragment at click time, while the bill id is fixed when
        // the listener is built.
        this.presenter.startFragment(InvoiceDetailFragment.Companion.newInstance(this.presenter.getAccountId(), this.bill.getId()), true);
    }
}
