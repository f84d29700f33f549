/*
 * PushManager receives it, built by the module from the InAppMessageManager singleton.
 */
package com.obsalio;

import android.content.Context;

/**
 * Presents in-app messages; at most one is shown at a time.
 */
interface InAppMessageProvider {

    boolean isShown();

    void show(Context context, InAppMessage inAppMessage);
}
