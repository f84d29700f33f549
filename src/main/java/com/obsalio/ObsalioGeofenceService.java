/*
 * Injects its location manager when a geofence intent arrives and hands it the event parsed from
 * that intent; without init it only logs.
 */
package com.obsalio;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.location.GeofencingEvent;

/**
 * Started by Play services through LocationManager's geofence PendingIntent when a registered
 * region is entered, dwelt in or exited.
 */
public class ObsalioGeofenceService extends IntentService {

    /**
     * Filled by obsalioComponent.inject(this) in onHandleIntent.
     */
    LocationManager locationManager;

    public ObsalioGeofenceService() {
        super("ObsalioGeofenceService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final ObsalioDaggerComponent obsalioComponent = Obsalio.getObsalioComponent();
        if (obsalioComponent == null) {
            Obsalio.logger().d("Obsalio component is null.\n Call Obsalio.init() at your application class!");
            return;
        }
        obsalioComponent.inject(this);

        // The event is passed on as parsed; this service makes no error check of its own.
        locationManager.handleGeofenceTransition(this, GeofencingEvent.fromIntent(intent));
    }
}
