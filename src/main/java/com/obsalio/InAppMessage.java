/*
 * Only sets the fields inherited from ObsalioInAppMessage. timeToLive is a Long, so a message can
 * carry no time to live at all.
 */
package com.obsalio;

import com.google.gson.JsonObject;

/**
 * An in-app message push; its JSON is what the app's receiver reads as ObsalioInAppMessage.
 */
class InAppMessage extends ObsalioInAppMessage {

    InAppMessage(JsonObject message, String id, String instanceId, JsonObject action, Long timeToLive) {
        this.message = message;
        this.id = id;
        this.instanceId = instanceId;
        this.action = action;
        this.timeToLive = timeToLive;
    }
}
