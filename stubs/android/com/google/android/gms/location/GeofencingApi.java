/*
 * Stand-in for play-services-location's GeofencingApi, and for the geofencing that Google Play
 * services, a program on the device which this host lacks, does. It keeps the regions added with
 * each PendingIntent and, while it keeps any, follows the device location (android.location
 * updates). Entering a region sends its PendingIntent with ENTER, or with DWELL once the device has
 * stayed for the region's loitering delay; leaving it sends EXIT; each only where the region asks
 * for that transition. A region added while the device lies inside it counts as entered, for the
 * transitions of the request's initial trigger. The intent carries the transition, the region and
 * the location, which GeofencingEvent.fromIntent reads back. As on a device, an app keeps at most
 * 100 regions: a request past that adds none and answers GEOFENCE_TOO_MANY_GEOFENCES.
 */
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeofencingApi implements LocationListener {

    private static final int ENTER = 1;
    private static final int EXIT = 2;
    private static final int DWELL = 4;
    private static final int MAX_GEOFENCES = 100;
    /** GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES. */
    private static final int GEOFENCE_TOO_MANY_GEOFENCES = 1001;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Region> regions = new ArrayList<>();
    /** The device's application context: its regions are kept for it alone. */
    private Context device;

    public PendingResult<Status> addGeofences(GoogleApiClient client, GeofencingRequest request, PendingIntent intent) {
        keepFor(client.getContext());
        long added = request.geofences.stream()
                .filter(geofence -> regions.stream().noneMatch(kept -> kept.geofence.requestId.equals(geofence.requestId))).count();
        if (regions.size() + added > MAX_GEOFENCES) {
            return new PendingResult<>(new Status(GEOFENCE_TOO_MANY_GEOFENCES));
        }
        if (regions.isEmpty()) {
            LocationManager locationManager = locationManager();
            for (String provider : locationManager.getProviders(true)) {
                locationManager.requestLocationUpdates(provider, 0L, 0f, this, Looper.getMainLooper());
            }
        }
        Location location = FusedLocationProviderApi.lastLocation(device);
        for (Geofence geofence : request.geofences) {
            // A region with a request id already kept replaces it.
            for (Region kept : new ArrayList<>(regions)) {
                if (kept.geofence.requestId.equals(geofence.requestId)) {
                    drop(kept);
                }
            }
            Region region = new Region(geofence, intent);
            regions.add(region);
            // An initial trigger with EXIT sends nothing for a region the device lies outside,
            // where Play services sends EXIT at once.
            if (location != null && region.contains(location)) {
                region.inside = true;
                enter(region, request.initialTrigger, location);
            }
        }
        // Succeeds even with no location provider enabled, where Play services answers
        // GEOFENCE_NOT_AVAILABLE while the device's location is off.
        return new PendingResult<>(new Status(CommonStatusCodes.SUCCESS));
    }

    public PendingResult<Status> removeGeofences(GoogleApiClient client, PendingIntent intent) {
        keepFor(client.getContext());
        for (Region kept : new ArrayList<>(regions)) {
            if (kept.intent.equals(intent)) {
                drop(kept);
            }
        }
        if (regions.isEmpty()) {
            locationManager().removeUpdates(this);
        }
        return new PendingResult<>(new Status(CommonStatusCodes.SUCCESS));
    }

    @Override
    public void onLocationChanged(Location location) {
        for (Region region : new ArrayList<>(regions)) {
            boolean inside = region.contains(location);
            if (inside && !region.inside) {
                region.inside = true;
                enter(region, ENTER | DWELL, location);
            } else if (!inside && region.inside) {
                region.inside = false;
                handler.removeCallbacks(region.dwell);
                send(region, EXIT, location);
            }
        }
    }

    private void keepFor(Context context) {
        if (context.getApplicationContext() != device) {
            regions.clear();
            device = context.getApplicationContext();
        }
    }

    private LocationManager locationManager() {
        return (LocationManager) device.getSystemService(Context.LOCATION_SERVICE);
    }

    private void enter(Region region, int transitions, Location location) {
        send(region, transitions & ENTER, location);
        if ((transitions & DWELL) != 0) {
            region.dwell = () -> send(region, DWELL, location);
            handler.postDelayed(region.dwell, region.geofence.loiteringDelay);
        }
    }

    private void drop(Region region) {
        handler.removeCallbacks(region.dwell);
        regions.remove(region);
    }

    private void send(Region region, int transition, Location location) {
        if ((region.geofence.transitionTypes & transition) == 0) {
            return;
        }
        Intent event = new Intent()
                .putExtra(GeofencingEvent.TRANSITION, transition)
                .putStringArrayListExtra(GeofencingEvent.REQUEST_IDS, new ArrayList<>(Collections.singletonList(region.geofence.requestId)))
                .putExtra(GeofencingEvent.LOCATION, location);
        try {
            region.intent.send(device, 0, event);
        } catch (PendingIntent.CanceledException e) {
            drop(region);
        }
    }

    private static final class Region {

        final Geofence geofence;
        final PendingIntent intent;
        boolean inside;
        Runnable dwell;

        Region(Geofence geofence, PendingIntent intent) {
            this.geofence = geofence;
            this.intent = intent;
        }

        boolean contains(Location location) {
            float[] distance = new float[1];
            Location.distanceBetween(location.getLatitude(), location.getLongitude(), geofence.latitude, geofence.longitude, distance);
            return distance[0] <= geofence.radius;
        }
    }
}
