/*
 * Holds an in-app message read from JSON. The annotations map pushId and pushInstanceId onto id
 * and instanceId, and the fields are package-private, open to the SDK's own classes.
 */
package com.obsalio;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * An in-app message as ObsalioInAppMessageBroadcastReceiver's hooks get it.
 */
public class ObsalioInAppMessage {

    @SerializedName("message")
    JsonObject message;
    @SerializedName("pushId")
    String id;
    @SerializedName("pushInstanceId")
    String instanceId;
    @SerializedName("action")
    JsonObject action;
    /**
     * A Long rather than long, so a message without timeToLive reads as null, not 0.
     */
    @SerializedName("timeToLive")
    Long timeToLive;

    /**
     * What the message shows, as the push described it.
     */
    public JsonObject getMessage() {
        return message;
    }

    public String getId() {
        return id;
    }

    public String getInstanceId() {
        return instanceId;
    }

    /**
     * What a tap on the message does.
     */
    public JsonObject getAction() {
        return action;
    }

    /**
     * Seconds the message stays on screen.
     */
    public Long getTimeToLive() {
        return timeToLive;
    }
}
