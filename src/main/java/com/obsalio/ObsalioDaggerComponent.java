package com.obsalio;

import android.content.Context;

/**
 * Dagger component with one inject method per class Android instantiates (activities, receivers,
 * services), which cannot take constructor arguments. The accessor methods let static code such as
 * Obsalio.getObsalioComponent() reach shared objects.
 */
interface ObsalioDaggerComponent {

    void inject(ObsalioReceiverLocationProvider obsalioReceiverLocationProvider);

    void inject(ObsalioActivityWebView obsalioActivityWebView);

    void inject(ObsalioActivityWebViewFullScreen obsalioActivityWebViewFullScreen);

    void inject(ObsalioActivityWebViewPopup obsalioActivityWebViewPopup);

    void inject(ObsalioPushBroadcastReceiver obsalioPushBroadcastReceiver);

    void inject(ObsalioInAppMessageBroadcastReceiver obsalioInAppMessageBroadcastReceiver);

    void inject(ObsalioBehaviorBroadcastReceiver obsalioBehaviorBroadcastReceiver);

    void inject(ObsalioGeofenceService obsalioGeofenceService);

    void inject(ObsalioGcmRegistrationService obsalioGcmRegistrationService);

    void inject(ObsalioGcmRegistrationJobService obsalioGcmRegistrationJobService);

    void inject(ObsalioGcmListenerService obsalioGcmListenerService);

    void inject(ObsalioReceiverLocationMode obsalioReceiverLocationMode);

    Context context();

    StateManager stateManager();

    NetworkManager networkManager();

    PushManager pushManager();

    InAppMessageManager inAppMessageManager();

    BehaviorManager behaviorManager();

    LocationManager locationManager();

    Obsalio obsalio();

    ActionManager actionManager();

    RequestSender requestSender();
}
