/*
 * On each ReturnHomeEvent, asks the detail fragment's view model to fetch the fast payment again
 * for the fragment's current account id; the event's own contents are not read.
 */
package tr.com.cylatix.ui.payment;

import io.reactivex.functions.Consumer;
import tr.com.cylatix.data.model.request.FastPaymentRequest;
import tr.com.cylatix.util.rxbus.ReturnHomeEvent;

final class PaymentRefreshConsumer implements Consumer<ReturnHomeEvent> {
    final FastPaymentDetailFragment presenter;

    PaymentRefreshConsumer(FastPaymentDetailFragment fastPaymentDetailFragment) {
        this.presenter = fastPaymentDetailFragment;
    }

    @Override
    public final void accept(ReturnHomeEvent event) {
        FastPaymentDetailFragment.viewModelOf(this.presenter).fetchFastPayment(new FastPaymentRequest(this.presenter.getAccountId()));
    }
}
