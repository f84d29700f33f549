/*
 * Keeps the FastPaymentDetailFragment it was built with and calls its navigateBack on each click,
 * reading nothing from the clicked view.
 */
package tr.com.cylatix.ui.payment;

import android.view.View;

/**
 * A click only navigates back to the search.
 */
final class AnotherSearchClickListener implements View.OnClickListener {
    final FastPaymentDetailFragment presenter;

    AnotherSearchClickListener(FastPaymentDetailFragment fastPaymentDetailFragment) {
        this.presenter = fastPaymentDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        this.presenter.navigateBack();
    }
}
