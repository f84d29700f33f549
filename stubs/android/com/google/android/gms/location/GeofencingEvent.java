/*
 * Stand-in for play-services-location's GeofencingEvent (Google Play services is a program on the
 * device, which this host lacks): reads back the transition, the regions and the location that
 * GeofencingApi puts into the intent it sends.
 */
package com.google.android.gms.location;

import android.content.Intent;
import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public final class GeofencingEvent {

    static final String ERROR_CODE = "gms_error_code";
    static final String TRANSITION = "com.google.android.location.intent.extra.transition";
    static final String REQUEST_IDS = "com.google.android.location.intent.extra.geofence_ids";
    static final String LOCATION = "com.google.android.location.intent.extra.triggering_location";

    private final int errorCode;
    private final int transition;
    private final List<Geofence> geofences = new ArrayList<>();
    private final Location location;

    private GeofencingEvent(Intent intent) {
        errorCode = intent.getIntExtra(ERROR_CODE, -1);
        transition = intent.getIntExtra(TRANSITION, -1);
        location = intent.getParcelableExtra(LOCATION);
        ArrayList<String> requestIds = intent.getStringArrayListExtra(REQUEST_IDS);
        if (requestIds != null) {
            for (String requestId : requestIds) {
                // Each triggering geofence is rebuilt from its request id alone, so only the id is
                // set here; the library's event carries the whole geofences, regions included.
                geofences.add(new Geofence.Builder().setRequestId(requestId).build());
            }
        }
    }

    public static GeofencingEvent fromIntent(Intent intent) {
        return intent == null ? null : new GeofencingEvent(intent);
    }

    public boolean hasError() {
        return errorCode != -1;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getGeofenceTransition() {
        return transition;
    }

    public List<Geofence> getTriggeringGeofences() {
        return geofences;
    }

    public Location getTriggeringLocation() {
        return location;
    }
}
