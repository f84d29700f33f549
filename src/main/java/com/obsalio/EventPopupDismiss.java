/*
 * Reports a closed popup under the code "popupDismiss", identified by its push id and push
 * instance id.
 */
package com.obsalio;

import com.google.gson.annotations.SerializedName;

class EventPopupDismiss extends Event {

    @SerializedName("pushId")
    private final String pushId;
    @SerializedName("pushInstanceId")
    private final String pushInstanceId;

    EventPopupDismiss(String pushId, String pushInstanceId) {
        super("popupDismiss");
        this.pushId = pushId;
        this.pushInstanceId = pushInstanceId;
    }
}
