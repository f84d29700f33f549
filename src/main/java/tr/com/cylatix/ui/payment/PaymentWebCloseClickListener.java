/*
 * Keeps the PaymentWebFragment it closes and reads nothing from the clicked view, so any control
 * on that screen can share it.
 */
package tr.com.cylatix.ui.payment;

import android.view.View;

/**
 * A click finishes the host activity.
 */
final class PaymentWebCloseClickListener implements View.OnClickListener {
    final PaymentWebFragment host;

    PaymentWebCloseClickListener(PaymentWebFragment paymentWebFragment) {
        this.host = paymentWebFragment;
    }

    @Override
    public final void onClick(View view) {
        this.host.finishActivity();
    }
}
