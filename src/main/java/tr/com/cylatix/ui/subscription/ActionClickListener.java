package tr.com.cylatix.ui.subscription;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {

    ActionClickListener(InvoiceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // Any click navigates the fragment back. The clicked view is ignored.
        fragment.navigateBack();
    }

    private final InvoiceDetailFragment fragment;
}
