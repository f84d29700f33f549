/*
 * Keeps the nested "event" object from the action payload; Gson's getAsJsonObject gives null when
 * that key is absent.
 */
package com.obsalio;

import com.google.gson.JsonObject;

class ObsalioActionSendEvent extends ObsalioAction {

    private static final String EVENT_DATA = "event";
    private JsonObject eventData;

    ObsalioActionSendEvent(JsonObject data) {
        super(data);

        eventData = data.getAsJsonObject(EVENT_DATA);
    }

    JsonObject getEventData() {
        return eventData;
    }
}
