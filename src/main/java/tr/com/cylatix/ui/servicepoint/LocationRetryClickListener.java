package tr.com.cylatix.ui.servicepoint;

import android.view.View;

/**
 * Retry closes the host activity rather than asking for location again.
 */
final class LocationRetryClickListener implements View.OnClickListener {
    final ServicePointFragment presenter;

    LocationRetryClickListener(ServicePointFragment servicePointFragment) {
        this.presenter = servicePointFragment;
    }

    @Override
    public final void onClick(View view) {
        this.presenter.finishActivity();
    }
}
