/*
 * Stand-in for play-services-maps' OnMapReadyCallback (the maps library only runs on Google Play
 * services, a program on the device, which this host lacks; see SupportMapFragment).
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
