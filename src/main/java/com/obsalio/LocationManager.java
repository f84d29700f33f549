/*
 * Keeps Google Play Services geofences and location reporting in step with the app configuration.
 * performOperations checks permission, the location setting and the library, records whether
 * geofences must be rebuilt, and connects. onConnected then reads the last location, may send it
 * as an event, replaces every registered geofence with the configured regions nearest that
 * location, and disconnects once each add request has reported back through onResult. When there
 * are more regions than the active limit, an extra controller region centred on the last location
 * is registered; leaving it, seen in handleGeofenceTransition, forces a rebuild around the new
 * position.
 */
package com.obsalio;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

class LocationManager implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        ResultCallback<Status> {

    /**
     * handleGeofenceTransition tells the controller region apart by this id alone, so a configured
     * region with the same id would be treated as the controller.
     */
    private static final String OBSALIO_CONTROLLER_GEOFENCE_REQUEST_ID = "netmeraGeofenceRequestId313";
    /**
     * Both delays are passed to the builder in milliseconds for every configured region; the
     * controller region uses neither.
     */
    private static final int NOTIFICATION_RESPONSIVENESS = 20000;
    private static final int LOITERING_DELAY = 20000;
    private static final int DEFAULT_ACTIVE_GEOFENCE_LIMIT = 100;

    private final PendingIntent pendingIntentGeofence;
    private final StateManager stateManager;
    private final EventSender eventSender;
    private GoogleApiClient googleApiClient;
    /**
     * Counts add requests whose result has not yet arrived; onResult disconnects when it drops to
     * zero.
     */
    private AtomicInteger awaitingResultCallbackCount;
    /**
     * Cleared on every disconnect, so the next connection reads a new location before the regions
     * are sorted.
     */
    private Location lastLocation;
    /**
     * Set by performOperations and read in onConnected, so it applies to the connection that call
     * starts.
     */
    private boolean shouldUpdateGeofences;
    /**
     * Starts at 100 and is kept between 1 and 100 by setActiveGeofenceLimit.
     */
    private int activeGeofenceLimit;

    LocationManager(Context context, StateManager stateManager, EventSender eventSender) {

        this.awaitingResultCallbackCount = new AtomicInteger(0);
        this.activeGeofenceLimit = DEFAULT_ACTIVE_GEOFENCE_LIMIT;
        this.stateManager = stateManager;
        this.eventSender = eventSender;

        Intent intent = new Intent(context, ObsalioGeofenceService.class);
        // FLAG_UPDATE_CURRENT keeps a single PendingIntent for the service, and the same one is
        // used both to add and to remove geofences, so removing by it clears every geofence this
        // class registered.
        pendingIntentGeofence = PendingIntent.getService(context, 313, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    void handleGeofenceTransition(Context context, GeofencingEvent geofencingEvent) {

        if (geofencingEvent.hasError()) {

            Obsalio.logger().d("Geofence transition failure!\nReason: " + geofencingEvent.getErrorCode());
            return;
        }

        List<Geofence> triggeringGeofenceList = geofencingEvent.getTriggeringGeofences();

        if (triggeringGeofenceList == null || triggeringGeofenceList.isEmpty()) {

            Obsalio.logger().d("Geofence transition failure!\nReason: No matching geofence!");
            return;
        }

        // The location is saved before dispatching, so a rebuild started below sorts around where
        // the transition happened, and onConnected, finding lastLocation set, keeps it instead of
        // reading the fused last location.
        setAndSaveLastLocation(geofencingEvent.getTriggeringLocation());

        int geofenceTransition = geofencingEvent.getGeofenceTransition();
        boolean shouldRestart = false;

        // Transition code 4 sends an enter event for each triggering region, code 2 sends exit
        // events, and any other code only updates the saved location.
        if (geofenceTransition == 4) {

            for (Geofence triggeringGeofence : triggeringGeofenceList) {

                Obsalio.logger().d("Send geofence ENTER event for id = " + triggeringGeofence.getRequestId());
                eventSender.sendRequestEvent(EventGeofence.instanceForEnter(triggeringGeofence.getRequestId()));
            }
        } else if (geofenceTransition == 2) {

            for (Geofence triggeringGeofence : triggeringGeofenceList) {

                // Leaving the controller region sends no event; the other regions in the same
                // batch still get their exit events before the single restart below.
                if (TextUtils.equals(triggeringGeofence.getRequestId(), OBSALIO_CONTROLLER_GEOFENCE_REQUEST_ID)) {

                    Obsalio.logger().d("Exited controller region. Restarting geofence monitoring!");
                    shouldRestart = true;
                } else {

                    Obsalio.logger().d("Send geofence EXIT event for id = " + triggeringGeofence.getRequestId());
                    eventSender.sendRequestEvent(EventGeofence.instanceForExit(triggeringGeofence.getRequestId()));
                }
            }

            if (shouldRestart) {

                // Forcing skips both the stored controller flag and the location-history setting,
                // so geofences are rebuilt even when history is off.
                performOperations(context, true);
            }
        }
    }

    void performOperations(Context context, boolean forceUpdate) {

        if (ObsalioUtils.doesHaveLocationPermission(context) && ObsalioUtils.isLocationSettingOn(context) && ObsalioUtils.isLocationLibraryAvailable()) {

            // Geofences are rebuilt when forced or when a controller region was registered last
            // time.
            shouldUpdateGeofences = forceUpdate || stateManager.getHasControllerGeofence();

            // When the call is not forced and location history is off, no connection is made, so a
            // stored controller flag alone does not rebuild geofences.
            if (forceUpdate || stateManager.getAppConfig().isLocationHistoryEnabled()) {

                connectToGooglePlayServices(context);
            }
        } else {

            Obsalio.logger().d("Could not perform location operations. " +
                    "Check following requirements:\n" +
                    "- App has location permission\n" +
                    "- Device's location services is on\n" +
                    "- Google play location library is included in app dependencies");
        }
    }

    private void connectToGooglePlayServices(Context context) {

        // The client is built once, with this object as its callbacks, and reused; later calls
        // only reconnect it.
        if (googleApiClient == null) {

            googleApiClient = new GoogleApiClient.Builder(context)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }
        googleApiClient.connect();
    }

    private void disconnectFromGooglePlayServices() {

        // Clearing the location here makes the next onConnected read a fresh one.
        lastLocation = null;

        if (googleApiClient == null) {

            return;
        }
        googleApiClient.disconnect();
    }

    void addGeofenceToPlayServices(GeofencingRequest geofencingRequest) {

        try {

            LocationServices.GeofencingApi.addGeofences(googleApiClient, geofencingRequest, pendingIntentGeofence).setResultCallback(this);
            // The counter is raised only after addGeofences returns without throwing, so a call
            // that fails is not counted.
            awaitingResultCallbackCount.incrementAndGet();
        } catch (Exception e) {

            Obsalio.logger().d("Geofence monitoring cannot be started. \n" + e.toString());
        }
    }

    void removeGeofencesFromPlayServices() {

        try {

            // No result callback is set here, so removal does not change the pending-result count.
            LocationServices.GeofencingApi.removeGeofences(googleApiClient, pendingIntentGeofence);
        } catch (Exception e) {

            Obsalio.logger().d("Geofence monitoring cannot be removed. \n" + e.toString());
        }
    }

    Location getLastLocationFromGooglePlayServices() {

        try {

            // Returns null when the call throws, for example when there is no client, so callers
            // must handle a null result.
            return LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
        } catch (Exception e) {

            Obsalio.logger().d("Last location cannot be got. \n" + e.toString());
            return null;
        }
    }

    @Override
    public void onConnected(Bundle bundle) {

        AppConfig appConfig = stateManager.getAppConfig();

        // A location saved earlier, for example by a geofence transition, is kept; in that case no
        // location event is sent.
        if (lastLocation == null) {

            setAndSaveLastLocation(getLastLocationFromGooglePlayServices());

            if (appConfig.isLocationHistoryEnabled()) {

                // sendLocationEvent ignores null, so a missing location sends nothing.
                sendLocationEvent(lastLocation);
            }
        }

        if (shouldUpdateGeofences) {

            // Everything tied to the pending intent is removed first, so the new set replaces the
            // old one instead of adding to it.
            removeGeofencesFromPlayServices();

            List<ObsalioGeofence> obsalioGeofenceList = appConfig.getGeofences();

            if (!obsalioGeofenceList.isEmpty()) {

                addGeofences(obsalioGeofenceList);
                // Returning keeps the client connected; onResult disconnects after the last add
                // request answers.
                return;
            }
        }
        // Reached when no rebuild is wanted or the configured list is empty; in the second case
        // every geofence has just been removed.
        disconnectFromGooglePlayServices();
    }

    @Override
    public void onConnectionSuspended(int cause) {

        Obsalio.logger().d("Google play services connection suspended!");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

        Obsalio.logger().d("Google play services connection failed!");
    }

    private void addGeofences(List<ObsalioGeofence> obsalioGeofenceList) {

        // Nearest-first order matters because only the head of the list survives the limit below;
        // without a location the configured order is kept.
        sortGeofencesAccordingToTheDistanceToLastLocation(obsalioGeofenceList);

        // Check active geofence limit
        if (obsalioGeofenceList.size() > activeGeofenceLimit) {

            // With a known location the controller region below takes one of the platform's 100
            // geofences, so at most 99 regions are kept beside it.
            int activeRegionCount = lastLocation == null ? activeGeofenceLimit : Math.min(activeGeofenceLimit, 99);
            Obsalio.logger().d("Select nearest %d regions among total %d regions.", activeRegionCount,
                    obsalioGeofenceList.size());

            // For example, 150 regions with the default limit of 100 keep the 99 nearest when the
            // location is known, or the first 100 in configured order when it is not.
            obsalioGeofenceList = obsalioGeofenceList.subList(0, activeRegionCount);

            // Add geofencing request for controller region
            GeofencingRequest controllerRequest = createControllerGeofence(obsalioGeofenceList);

            // Without a known location no controller is made and the stored flag is cleared, so
            // later non-forced calls do not rebuild. When the list fits within the limit, the flag
            // is left as it was.
            if (controllerRequest != null) {

                addGeofenceToPlayServices(controllerRequest);
                stateManager.putHasControllerGeofence(true);
            } else {

                stateManager.putHasControllerGeofence(false);
            }
        }

        // Add geofencing request for regions
        for (ObsalioGeofence obsalioGeofence : obsalioGeofenceList) {

            // Each region gets its own request, which adds one to the pending-result count;
            // regions never expire and use transition mask 6.
            Geofence geofence = new Geofence.Builder()
                    .setRequestId(obsalioGeofence.getId())
                    .setCircularRegion(obsalioGeofence.getLatitude(), obsalioGeofence.getLongitude(), obsalioGeofence.getRadius())
                    .setExpirationDuration(-1L)
                    .setTransitionTypes(6)
                    .setLoiteringDelay(LOITERING_DELAY)
                    .setNotificationResponsiveness(NOTIFICATION_RESPONSIVENESS)
                    .build();

            GeofencingRequest geofencingRequest = new GeofencingRequest.Builder()
                    .setInitialTrigger(4)
                    .addGeofence(geofence)
                    .build();

            Obsalio.logger().d("Adding geofence region:\n" + geofence.toString());

            addGeofenceToPlayServices(geofencingRequest);
        }
    }

    /**
     * Calculates miss distance for each geofence and assigns the highest miss distance to
     * controller region.
     */
    private GeofencingRequest createControllerGeofence(List<ObsalioGeofence> obsalioGeofenceList) {

        if (lastLocation == null) {

            Obsalio.logger().d("Controller region cannot be created because location is not known!");
            return null;
        }

        // Calculate missDistance for each geofence
        float missDistanceHighest = Float.MIN_VALUE;

        for (ObsalioGeofence obsalioGeofence : obsalioGeofenceList) {

            Location geofenceLocation = new Location("");
            geofenceLocation.setLatitude(obsalioGeofence.getLatitude());
            geofenceLocation.setLongitude(obsalioGeofence.getLongitude());

            float missDistance = lastLocation.distanceTo(geofenceLocation) - obsalioGeofence.getRadius();
            missDistance = Math.abs(missDistance);

            if (missDistance > missDistanceHighest){

                missDistanceHighest = missDistance;
            }
        }

        // Centred on the last location, the controller registers only transition type 2, the code
        // that handleGeofenceTransition handles as an exit and restart.
        Geofence geofence = new Geofence.Builder()
                .setRequestId(OBSALIO_CONTROLLER_GEOFENCE_REQUEST_ID)
                .setCircularRegion(lastLocation.getLatitude(), lastLocation.getLongitude(), missDistanceHighest)
                .setExpirationDuration(-1L)
                .setTransitionTypes(2)
                .build();

        return new GeofencingRequest.Builder()
                .setInitialTrigger(4)
                .addGeofence(geofence)
                .build();
    }

    private void sortGeofencesAccordingToTheDistanceToLastLocation(List<ObsalioGeofence> obsalioGeofenceList) {

        if (lastLocation == null) {

            Obsalio.logger().d("Geofence regions cannot be sorted because location is not known!");
            return;
        }

        // Uses the same absolute miss distance as the controller region, recomputed on every
        // comparison. Equal distances return 0 and, because Collections.sort is stable, those
        // regions keep their configured order.
        Collections.sort(obsalioGeofenceList, new Comparator<ObsalioGeofence>() {

            @Override
            public int compare(ObsalioGeofence obsalioGeofenceLhs, ObsalioGeofence obsalioGeofenceRhs) {

                Location geofenceLhsLocation = new Location("");
                geofenceLhsLocation.setLatitude(obsalioGeofenceLhs.getLatitude());
                geofenceLhsLocation.setLongitude(obsalioGeofenceLhs.getLongitude());

                Location geofenceRhsLocation = new Location("");
                geofenceRhsLocation.setLatitude(obsalioGeofenceRhs.getLatitude());
                geofenceRhsLocation.setLongitude(obsalioGeofenceRhs.getLongitude());

                float missDistanceLhs = lastLocation.distanceTo(geofenceLhsLocation) - obsalioGeofenceLhs.getRadius();
                missDistanceLhs = Math.abs(missDistanceLhs);

                float missDistanceRhs = lastLocation.distanceTo(geofenceRhsLocation) - obsalioGeofenceRhs.getRadius();
                missDistanceRhs = Math.abs(missDistanceRhs);

                if (missDistanceLhs > missDistanceRhs) {

                    return 1;
                } else if (missDistanceLhs < missDistanceRhs) {

                    return -1;
                } else {

                    return 0;
                }
            }
        });
    }

    @Override
    public void onResult(Status status) {

        // Every add result counts down whether it succeeded or not, since the status is not
        // inspected.
        if (awaitingResultCallbackCount.decrementAndGet() == 0) {

            disconnectFromGooglePlayServices();
        }
    }

    private void sendLocationEvent(Location location) {

        if (location != null) {

            Obsalio.logger().d("Send location event.\n" + location.toString());
            eventSender.sendRequestEvent(new EventLocation(location));
        }
    }

    private void setAndSaveLastLocation(Location location) {

        // A null location leaves both the field and the stored string unchanged.
        if (location != null) {

            lastLocation = location;
            // Stored as latitude and longitude joined by a comma, each in the double's default
            // string form.
            stateManager.setLastGeoLocation(location.getLatitude() + "," + location.getLongitude());
        }
    }

    void setActiveGeofenceLimit(int activeGeofenceLimit) {

        // Values outside 1 to 100 are logged and ignored, leaving the previous limit in place.
        if (activeGeofenceLimit >= 1 && activeGeofenceLimit <= 100) {

            this.activeGeofenceLimit = activeGeofenceLimit;
        } else {

            Obsalio.logger().d("Geofence active limit must be between 1 and 100");
        }
    }
}
