/*
 * Stand-in for play-services-maps' CameraUpdateFactory (the maps library only runs on Google Play
 * services, a program on the device, which this host lacks).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /**
     * These factories work at any time here; the library's throw until the maps SDK is
     * initialised.
     */
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(new CameraPosition(latLng, zoom));
    }

    /**
     * Centred on the bounds, at the zoom where their wider span fills one 256-pixel map tile (this
     * map has no view size to fit; the padding is left out with it).
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        double span = Math.max(bounds.northeast.latitude - bounds.southwest.latitude,
                bounds.northeast.longitude - bounds.southwest.longitude);
        return new CameraUpdate(new CameraPosition(bounds.getCenter(), (float) (Math.log(360 / span) / Math.log(2))));
    }
}
