package com.obsalio;

import android.net.Uri;

import com.google.gson.r;

class ObsalioActionDeepLink extends ObsalioAction {

    private static final String DEEP_LINK = "uri";
    private Uri deepLink;

    ObsalioActionDeepLink(r data) {
        super(data);

        // Without a "uri" member, the deep link stays null.
        if (data.d(DEEP_LINK)) {

            deepLink = Uri.parse(data.a(DEEP_LINK).g());
        }
    }

    Uri getDeepLink() {
        return deepLink;
    }
}
