/*
 * Handles a click by passing the clicked view straight to the static
 * PaymentSuccessFragment.resetPaymentEvents, the same call PayLaterClickListener makes.
 */
package tr.com.cylatix.ui.payment;

import android.view.View;

final class PayNowClickListener implements View.OnClickListener {
    final PaymentSuccessFragment host;

    PayNowClickListener(PaymentSuccessFragment paymentSuccessFragment) {
        this.host = paymentSuccessFragment;
    }

    @Override
    public final void onClick(View view) {
        PaymentSuccessFragment.resetPaymentEvents(view);
    }
}
