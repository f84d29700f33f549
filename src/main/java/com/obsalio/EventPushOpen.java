/*
 * The shorter constructors chain down to the three-argument one, leaving pushInstanceId and
 * actionId null when they are not given. The code is always "pushOpen". With Gson's default
 * settings, null ids are left out of the JSON.
 */
package com.obsalio;

import com.google.gson.annotations.SerializedName;

/**
 * A push opened; the action id tells which button or carousel item was tapped.
 */
class EventPushOpen extends Event {

    @SerializedName("pushId")
    private final String pushId;
    @SerializedName("pushInstanceId")
    private final String pushInstanceId;
    @SerializedName("actionId")
    private final String actionId;

    EventPushOpen(String pushId) {
        this(pushId, null);
    }

    EventPushOpen(String pushId, String pushInstanceId) {
        this(pushId, pushInstanceId, null);
    }

    EventPushOpen(String pushId, String pushInstanceId, String actionId) {
        super("pushOpen");
        this.pushId = pushId;
        this.pushInstanceId = pushInstanceId;
        this.actionId = actionId;
    }
}
