package tr.com.cylatix.ui.servicepoint;

public final class MapReadyCallback implements com.google.android.gms.maps.c_2.a_2 {
    final ServicePointDetailFragment presenter;

    MapReadyCallback(ServicePointDetailFragment servicePointDetailFragment) {
        this.presenter = servicePointDetailFragment;
    }

    /**
     * The progress dialog is dismissed first, so it closes on both branches, whether or not
     * location permission is granted.
     */
    @Override
    public void e() {
        this.presenter.dismissProgressDialog();
        if (ServicePointDetailFragment.isLocationPermissionGranted(this.presenter)) {
            ServicePointDetailFragment.callEnableMyLocation(this.presenter);
        } else {
            ServicePointDetailFragment.callRequestLocationPermission(this.presenter);
        }
    }
}
