/*
 * Stand-in for play-services-location's FusedLocationProviderApi (Google Play services is a program
 * on the device, which this host lacks). The last location is the newest last known location of the
 * device's enabled android.location providers, or null where none is known.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;

public class FusedLocationProviderApi {

    public Location getLastLocation(GoogleApiClient client) {
        // The client need not be connected here, where Play services throws IllegalStateException
        // for a client that is not.
        return lastLocation(client.getContext());
    }

    static Location lastLocation(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }
}
