/*
 * Keeps the detail fragment it was built with and calls its navigateBack on each click. The view
 * argument is ignored, so the same instance works for any view it is set on.
 */
package tr.com.cylatix.ui.servicepoint;

import android.view.View;

/**
 * The back arrow of the detail screen navigates back to the list.
 */
final class ServicePointDetailBackClickListener implements View.OnClickListener {
    final ServicePointDetailFragment presenter;

    ServicePointDetailBackClickListener(ServicePointDetailFragment servicePointDetailFragment) {
        this.presenter = servicePointDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        this.presenter.navigateBack();
    }
}
