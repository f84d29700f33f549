/*
 * Turns the device location from a Play Services success callback into a LocationRequest and asks
 * the service point view model to fetch service points for it.
 */
package tr.com.cylatix.ui.servicepoint;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

import tr.com.cylatix.data.model.request.LocationRequest;

final class LocationSuccessListener implements OnSuccessListener<Location> {
    final ServicePointFragment presenter;

    LocationSuccessListener(ServicePointFragment servicePointFragment) {
        this.presenter = servicePointFragment;
    }

    @Override
    public final void onSuccess(Location location) {
        ServicePointViewModel viewModel = ServicePointFragment.viewModelOf(this.presenter);
        // Longitude goes in the third argument and latitude in the fourth; with a null location,
        // String.valueOf receives a null Double and both are sent as the text "null".
        LocationRequest request = new LocationRequest(null, null,
                String.valueOf(location != null ? Double.valueOf(location.getLongitude()) : null),
                String.valueOf(location != null ? Double.valueOf(location.getLatitude()) : null));
        viewModel.fetchServicePoint(request);
    }
}
