package com.obsalio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Subclass and override the three hooks to react to in-app message events. The base hooks do
 * nothing.
 */
public class ObsalioInAppMessageBroadcastReceiver extends BroadcastReceiver {

    public static final String IN_APP_MESSAGE_KEY = "inappmsgkey";

    public static final String ACTION_INAPP_MESSAGE_OPENED = "com.obsalio.inapp.intent.OPENED";
    public static final String ACTION_INAPP_MESSAGE_DISMISSED = "com.obsalio.inapp.intent.DISMISSED";
    public static final String ACTION_INAPP_MESSAGE_SHOWN = "com.obsalio.inapp.intent.SHOWN";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The component exists only after Obsalio.init(). Without it nothing can be injected, so
        // the broadcast is dropped.
        ObsalioDaggerComponent obsalioComponent = Obsalio.getObsalioComponent();
        if (obsalioComponent == null) {
            Obsalio.logger().d("Obsalio component is null.\n Call Obsalio.init() at your application class!");
            return;
        }

        obsalioComponent.inject(this);

        String action = intent.getAction();
        Bundle extras = intent.getExtras();
        // A broadcast without extras or without an action is ignored.
        if (extras == null || TextUtils.isEmpty(action)) {
            Obsalio.logger().d("Bundle can not be null for InApp Message Broadcast Receiver!");
            return;
        }

        // A missing message extra gives null from Gson, so overriding hooks can receive a null
        // message. Only Error is caught here; exceptions from parsing propagate.
        try {
            switch (action) {
                case ACTION_INAPP_MESSAGE_SHOWN:
                    onInAppMessageShown(context, GsonUtil.gson().fromJson(extras.getString(IN_APP_MESSAGE_KEY), ObsalioInAppMessage.class));
                    break;

                case ACTION_INAPP_MESSAGE_OPENED:
                    onInAppMessageOpen(context, GsonUtil.gson().fromJson(extras.getString(IN_APP_MESSAGE_KEY), ObsalioInAppMessage.class));
                    break;

                case ACTION_INAPP_MESSAGE_DISMISSED:
                    onInAppMessageDismissed(context, GsonUtil.gson().fromJson(extras.getString(IN_APP_MESSAGE_KEY), ObsalioInAppMessage.class));
                    break;

                default:
                    Obsalio.logger().d("Unknown action for InApp Message Broadcast Receiver has been received!");
                    break;
            }
        } catch (
                Error err) {
            Obsalio.logger().d("GSON.fromJson() error occured!! Reason :: Android OS.");
        }
    }


    /**
     * Notify when an in App Message is opened.
     *
     * @param context     Application context
     * @param inAppMessage In App Message
     */
    protected void onInAppMessageOpen(Context context, ObsalioInAppMessage inAppMessage) {
        //override this method
    }

    /**
     * Notify when an in App Message is dismissed.
     *
     * @param context     Application context
     * @param inAppMessage In App Message
     */
    protected void onInAppMessageDismissed(Context context, ObsalioInAppMessage inAppMessage) {
        //override this method
    }

    /**
     * Notify when an in App Message is shown.
     *
     * @param context     Application context
     * @param inAppMessage In App Message
     */
    protected void onInAppMessageShown(Context context, ObsalioInAppMessage inAppMessage) {
        //override this method
    }
}
