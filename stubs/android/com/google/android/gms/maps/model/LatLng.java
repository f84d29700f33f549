/*
 * Stand-in for play-services-maps' LatLng (the maps library only runs on Google Play services, a
 * program on the device, which this host lacks).
 */
package com.google.android.gms.maps.model;

public final class LatLng {

    public final double latitude;
    public final double longitude;

    /**
     * Stores both values as given; the library clamps latitude and wraps longitude.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
