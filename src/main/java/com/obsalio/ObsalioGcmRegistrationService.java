/*
 * Stand-in for the GCM token registration, which needs Google's services this host does not
 * have: the token is made here (a random one, kept once stored, as an instance's GCM token stays
 * the same) and handed to PushManager, which registers it with the SDK's server.
 */
package com.obsalio;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.UUID;

public class ObsalioGcmRegistrationService extends IntentService {

    /**
     * Filled by obsalioComponent.inject(this) in onHandleIntent before register uses them.
     */
    PushManager pushManager;

    StateManager stateManager;

    public ObsalioGcmRegistrationService() {
        super("ObsalioGcmRegistrationService");
    }

    /**
     * Carries no extras; register reads the sender id and any stored token from the state manager.
     */
    static Intent newIntent(Context context) {
        return new Intent(context, ObsalioGcmRegistrationService.class);
    }

    /**
     * Shared with ObsalioGcmRegistrationJobService, which does the same on Oreo and later.
     */
    static void register(Context context, StateManager stateManager, PushManager pushManager) {
        String token = stateManager.getGcmToken();
        // A stored token is reused; only when it is null or empty is a new random UUID made, so
        // the same token is sent again once one has been stored.
        if (TextUtils.isEmpty(token)) {
            token = UUID.randomUUID().toString();
        }
        // The sender id comes from the state manager, not from the intent.
        pushManager.handleGcmToken(context, stateManager.getGcmSenderId(), token);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final ObsalioDaggerComponent obsalioComponent = Obsalio.getObsalioComponent();
        if (obsalioComponent == null) {
            Obsalio.logger().d("Obsalio component is null.\n Call Obsalio.init() at your application class!");
            return;
        }
        // Injection must come first, because register reads both injected fields.
        obsalioComponent.inject(this);

        register(this, stateManager, pushManager);
    }
}
