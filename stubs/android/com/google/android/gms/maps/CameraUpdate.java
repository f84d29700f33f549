/*
 * Stand-in for play-services-maps' CameraUpdate (the maps library only runs on Google Play services,
 * a program on the device, which this host lacks): the camera position a move goes to.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
