package tr.com.cylatix.ui.payment;

import android.view.View;

/**
 * A click finishes the host activity; nothing is reloaded here.
 */
final class ReloadClickListener implements View.OnClickListener {
    final PaymentWebFragment host;

    ReloadClickListener(PaymentWebFragment paymentWebFragment) {
        this.host = paymentWebFragment;
    }

    @Override
    public final void onClick(View view) {
        this.host.finishActivity();
    }
}
