/*
 * Once the map finishes loading, clears the progress dialog, then calls enableMyLocation if
 * location permission is already held and otherwise asks the user for that permission.
 */
package tr.com.cylatix.ui.servicepoint;

public final class MapReadyCallback implements com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback {
    final ServicePointDetailFragment presenter;

    MapReadyCallback(ServicePointDetailFragment servicePointDetailFragment) {
        this.presenter = servicePointDetailFragment;
    }

    @Override
    public void onMapLoaded() {
        this.presenter.dismissProgressDialog();
        if (this.presenter.hasLocationPermission()) {
            this.presenter.enableMyLocation();
        } else {
            this.presenter.requestLocationPermission();
        }
    }
}
