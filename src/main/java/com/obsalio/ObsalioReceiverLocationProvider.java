package com.obsalio;

/**
 * Receives android.location.PROVIDERS_CHANGED. Geofences are dropped while location is off, so
 * they are registered again when a provider comes back on, as ObsalioReceiverLocationMode does
 * for the location mode.
 */
public class ObsalioReceiverLocationProvider extends ObsalioReceiverLocationMode {
}
