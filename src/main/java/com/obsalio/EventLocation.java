/*
 * Copies the Location's latitude, longitude and accuracy at construction and sends them under the
 * code "location". Later changes to that Location object are not reflected.
 */
package com.obsalio;

import android.location.Location;

import com.google.gson.annotations.SerializedName;

class EventLocation extends Event {

    @SerializedName("latitude")
    private final double latitude;
    @SerializedName("longitude")
    private final double longitude;
    @SerializedName("accuracy")
    private final float accuracy;

    EventLocation(Location location) {
        super("location");
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        accuracy = location.getAccuracy();
    }
}
