/*
 * Stand-in for Google's push delivery (GcmListenerService), which this host does not have. A push
 * arrives as an intent to this service whose extras are the message's data bundle plus the
 * sender id under "from", as GCM delivers it; the data goes to PushManager as a real message
 * would.
 */
package com.obsalio;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

public class ObsalioGcmListenerService extends IntentService {

    /**
     * Set by obsalioComponent.inject(this) in onMessageReceived; null before that.
     */
    PushManager pushManager;

    public ObsalioGcmListenerService() {
        super("ObsalioGcmListenerService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle data = intent.getExtras();
        // An intent without extras carries no push and is dropped.
        if (data == null) {
            return;
        }
        String from = data.getString("from");
        // The sender id is taken out so the bundle handed on holds only the message's own data.
        data.remove("from");
        onMessageReceived(from, data);
    }

    public void onMessageReceived(String from, Bundle data) {
        final ObsalioDaggerComponent obsalioComponent = Obsalio.getObsalioComponent();
        if (obsalioComponent == null) {
            Obsalio.logger().d("Obsalio component is null.\n Call Obsalio.init() at your application class!");
            return;
        }
        // Injection runs after the null check and before pushManager is used; calling
        // onMessageReceived directly goes through the same check.
        obsalioComponent.inject(this);

        pushManager.handlePushMessage(this, from, data);
    }
}
