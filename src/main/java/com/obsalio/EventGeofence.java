/*
 * The private constructor forces creation through instanceForEnter or instanceForExit, which set
 * enter to true or false. The code is always "geofence", and the id names a region from the
 * config.
 */
package com.obsalio;

import com.google.gson.annotations.SerializedName;

/**
 * Entering or leaving one of the config's regions.
 */
class EventGeofence extends Event {

    @SerializedName("geofenceId")
    private final String geofenceId;
    @SerializedName("enter")
    private final boolean enter;

    private EventGeofence(String geofenceId, boolean enter) {
        super("geofence");
        this.geofenceId = geofenceId;
        this.enter = enter;
    }

    static EventGeofence instanceForEnter(String geofenceId) {
        return new EventGeofence(geofenceId, true);
    }

    static EventGeofence instanceForExit(String geofenceId) {
        return new EventGeofence(geofenceId, false);
    }
}
