package tr.com.cylatix.ui.payment;

import android.view.View;

/**
 * A click only navigates back; no request is repeated here.
 */
final class RetryClickListener implements View.OnClickListener {
    final FastPaymentDetailFragment presenter;

    RetryClickListener(FastPaymentDetailFragment fastPaymentDetailFragment) {
        this.presenter = fastPaymentDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        this.presenter.navigateBack();
    }
}
