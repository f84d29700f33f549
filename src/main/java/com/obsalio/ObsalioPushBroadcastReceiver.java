/*
 * Injects its helpers on each broadcast, rebuilds the push from the intent's bundle and dispatches
 * on the intent action. Opens and dismissals go to the push manager, and a button tap picks one of
 * the push's interactive actions. Carousel steps rebuild the notification, and a carousel item
 * open passes the chosen index on.
 */
package com.obsalio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Receives the taps on the SDK's notifications: the notification itself (OPEN), its removal
 * (DISMISS), an action button (BUTTON) and the carousel controls. Each intent carries the push
 * bundle, with the notification id and, for buttons and carousels, the index the tap chose.
 * Push delivery itself comes in through ObsalioGcmListenerService, a stand-in for Google's push
 * delivery, which this host does not have; the notifications that service posts lead here.
 */
public class ObsalioPushBroadcastReceiver extends BroadcastReceiver {

    /**
     * These three are filled by obsalioComponent.inject(this) in onReceive.
     */
    PushManager pushManager;

    NotificationHelper notificationHelper;

    CarouselBuilder carouselBuilder;

    @Override
    public void onReceive(Context context, Intent intent) {
        final ObsalioDaggerComponent obsalioComponent = Obsalio.getObsalioComponent();
        if (obsalioComponent == null) {
            Obsalio.logger().d("Obsalio component is null.\n Call Obsalio.init() at your application class!");
            return;
        }
        obsalioComponent.inject(this);

        Bundle data = intent.getExtras();
        // Taps without extras or an action carry nothing to act on.
        if (data == null || intent.getAction() == null) {
            return;
        }
        // May be null; only the BUTTON case checks, as it alone reads from the object here.
        ObsalioPushObject pushObject = notificationHelper.createPushObjectFromBundle(data);
        // getInt gives 0 when the bundle has no notification id.
        int notificationId = data.getInt(ObsalioNotificationHelper.KEY_NOTIFICATION_ID);

        switch (intent.getAction()) {
            case "com.obsalio.push.intent.OPEN":
                pushManager.handlePushOpen(context, pushObject);
                break;
            case "com.obsalio.push.intent.DISMISS":
                pushManager.handlePushDismiss(pushObject, notificationId);
                break;
            case "com.obsalio.push.intent.BUTTON":
                if (pushObject != null) {
                    // The bundle's index picks the button: index 1 means the second entry of
                    // getInteractiveActions.
                    pushManager.handlePushButtonClicked(context, pushObject,
                            pushObject.getInteractiveActions().get(data.getInt(PushManager.KEY_CLICKED_BUTTON_INDEX)), notificationId);
                }
                break;
            // NEXT, PREV and ITEM redraw the notification from the index the tap carries.
            case "com.obsalio.push.intent.carousel.NEXT":
            case "com.obsalio.push.intent.carousel.PREV":
            case "com.obsalio.push.intent.carousel.ITEM":
                // Gets the whole bundle, so the index and push data it needs travel with the tap.
                carouselBuilder.build(data);
                break;
            case "com.obsalio.push.intent.carousel.OPEN":
                pushManager.handleCarouselPushOpen(context, pushObject, notificationId,
                        data.getInt(CarouselPushManager.KEY_CAROUSEL_PUSH_START_INDEX));
                break;
            default:
                break;
        }
    }
}
