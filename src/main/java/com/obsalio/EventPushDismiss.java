/*
 * Reports a dismissed notification by its push id under the code "pushDismiss".
 */
package com.obsalio;

import com.google.gson.annotations.SerializedName;

class EventPushDismiss extends Event {

    @SerializedName("pushId")
    private final String pushId;

    EventPushDismiss(String pushId) {
        super("pushDismiss");
        this.pushId = pushId;
    }
}
