/*
 * Reads an optional "uri" string from the action payload and parses it into a Uri; without that
 * key getDeepLink returns null.
 */
package com.obsalio;

import android.net.Uri;

import com.google.gson.JsonObject;

class ObsalioActionDeepLink extends ObsalioAction {

    private static final String DEEP_LINK = "uri";
    private Uri deepLink;

    ObsalioActionDeepLink(JsonObject data) {
        super(data);

        if (data.has(DEEP_LINK)) {

            deepLink = Uri.parse(data.get(DEEP_LINK).getAsString());
        }
    }

    Uri getDeepLink() {
        return deepLink;
    }
}
