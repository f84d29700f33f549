/*
 * Stand-in for play-services-location's GeofencingRequest (Google Play services is a program on the
 * device, which this host lacks; see GeofencingApi): regions to add, and the transitions to report
 * for a region that the device already lies in when it is added (the initial trigger).
 */
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.List;

public final class GeofencingRequest {

    final int initialTrigger;
    final List<Geofence> geofences;

    private GeofencingRequest(int initialTrigger, List<Geofence> geofences) {
        this.initialTrigger = initialTrigger;
        this.geofences = geofences;
    }

    public static final class Builder {

        private int initialTrigger;
        private final List<Geofence> geofences = new ArrayList<>();

        public Builder setInitialTrigger(int initialTrigger) {
            this.initialTrigger = initialTrigger;
            return this;
        }

        public Builder addGeofence(Geofence geofence) {
            geofences.add(geofence);
            return this;
        }

        /**
         * Nothing stops an empty list here; the library's build() throws when no geofence was
         * added.
         */
        public GeofencingRequest build() {
            return new GeofencingRequest(initialTrigger, new ArrayList<>(geofences));
        }
    }
}
