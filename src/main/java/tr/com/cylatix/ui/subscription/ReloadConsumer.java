/*
 * Reloads the bill detail of the wrapped invoice fragment whenever a ClosePaymentEvent arrives.
 */
package tr.com.cylatix.ui.subscription;

import io.reactivex.functions.Consumer;

import tr.com.cylatix.util.rxbus.ClosePaymentEvent;

final class ReloadConsumer implements Consumer<ClosePaymentEvent> {

    ReloadConsumer(InvoiceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(ClosePaymentEvent it) {
        // The progress dialog goes up before the request is sent, and the request uses the
        // fragment's current bill detail request.
        fragment.showProgressDialog();
        InvoiceDetailFragment.viewModelOf(fragment).fetchBillDetail(fragment.getBillDetailRequest());
    }

    private final InvoiceDetailFragment fragment;
}
