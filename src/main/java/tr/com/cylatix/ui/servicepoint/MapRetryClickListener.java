package tr.com.cylatix.ui.servicepoint;

import android.view.View;

/**
 * Retry on the detail screen navigates back instead of reloading the map.
 */
final class MapRetryClickListener implements View.OnClickListener {
    final ServicePointDetailFragment presenter;

    MapRetryClickListener(ServicePointDetailFragment servicePointDetailFragment) {
        this.presenter = servicePointDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        this.presenter.navigateBack();
    }
}
