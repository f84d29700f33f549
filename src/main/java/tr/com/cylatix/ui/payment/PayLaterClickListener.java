/*
 * Handles a click by passing the clicked view straight to the static
 * PaymentSuccessFragment.resetPaymentEvents, the same call PayNowClickListener makes.
 */
package tr.com.cylatix.ui.payment;

import android.view.View;

final class PayLaterClickListener implements View.OnClickListener {
    final PaymentSuccessFragment host;

    PayLaterClickListener(PaymentSuccessFragment paymentSuccessFragment) {
        this.host = paymentSuccessFragment;
    }

    @Override
    public final void onClick(View view) {
        PaymentSuccessFragment.resetPaymentEvents(view);
    }
}
