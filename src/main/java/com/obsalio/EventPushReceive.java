/*
 * An Event made with "pushReceive", carrying a push id that Gson keys as "pushId".
 */
package com.obsalio;

import com.google.gson.annotations.SerializedName;

class EventPushReceive extends Event {

    @SerializedName("pushId")
    private final String pushId;

    EventPushReceive(String pushId) {
        super("pushReceive");
        this.pushId = pushId;
    }
}
