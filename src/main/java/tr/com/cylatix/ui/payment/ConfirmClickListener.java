/*
 * Handles a click by passing the clicked view straight to the static
 * PaymentFailFragment.resetPaymentEvents, exactly as CancelClickListener does.
 */
package tr.com.cylatix.ui.payment;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final PaymentFailFragment host;

    ConfirmClickListener(PaymentFailFragment paymentFailFragment) {
        this.host = paymentFailFragment;
    }

    @Override
    public final void onClick(View view) {
        PaymentFailFragment.resetPaymentEvents(view);
    }
}
