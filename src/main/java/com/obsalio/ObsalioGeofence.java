/*
 * Holds one region read by Gson from the app config under the keys named in the annotations; it
 * has no setters, so values change only by deserialization.
 */
package com.obsalio;

import com.google.gson.annotations.SerializedName;

/**
 * A circular region of the app config; the radius is in metres.
 */
class ObsalioGeofence {

    @SerializedName("id")
    private String id;
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("radius")
    private float radius;

    String getId() {
        return id;
    }

    double getLatitude() {
        return latitude;
    }

    double getLongitude() {
        return longitude;
    }

    float getRadius() {
        return radius;
    }
}
