/*
 * Handles a click by passing the clicked view straight to the static
 * PaymentFailFragment.resetPaymentEvents, the same call ConfirmClickListener makes.
 */
package tr.com.cylatix.ui.payment;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final PaymentFailFragment host;

    CancelClickListener(PaymentFailFragment paymentFailFragment) {
        this.host = paymentFailFragment;
    }

    @Override
    public final void onClick(View view) {
        PaymentFailFragment.resetPaymentEvents(view);
    }
}
