/*
 * Holds one invoice detail fragment, set once at construction, and asks it to navigate back on
 * each click.
 */
package tr.com.cylatix.ui.subscription;

import android.view.View;

final class InvoiceBackClickListener implements View.OnClickListener {

    InvoiceBackClickListener(InvoiceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // Any click navigates the fragment back. The clicked view is ignored.
        fragment.navigateBack();
    }

    private final InvoiceDetailFragment fragment;
}
