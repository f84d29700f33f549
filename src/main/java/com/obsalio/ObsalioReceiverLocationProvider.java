package com.obsalio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives android.location.PROVIDERS_CHANGED. Geofences are dropped while location is off, so
 * they are registered again when a provider comes back on.
 */
public class ObsalioReceiverLocationProvider extends BroadcastReceiver {

    LocationManager locationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        final ObsalioDaggerComponent obsalioComponent = Obsalio.getObsalioComponent();
        if (obsalioComponent == null) {
            Obsalio.logger().d("Obsalio component is null.\n Call Obsalio.init() at your application class!");
            return;
        }
        obsalioComponent.inject(this);

        if (ObsalioUtils.isLocationSettingOn(context)) {
            locationManager.performOperations(context, true);
        }
    }
}
