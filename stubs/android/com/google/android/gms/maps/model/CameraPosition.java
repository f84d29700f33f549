/*
 * Stand-in for play-services-maps' CameraPosition (the maps library only runs on Google Play
 * services, a program on the device, which this host lacks): where the camera looks, and its zoom.
 */
package com.google.android.gms.maps.model;

public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    /**
     * No tilt or bearing, unlike the library's CameraPosition.
     */
    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
