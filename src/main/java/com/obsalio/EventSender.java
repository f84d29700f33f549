/*
 * The component builds it from the RequestSender singleton, and ActionManager and LocationManager
 * send through this interface.
 */
package com.obsalio;

import com.google.gson.JsonObject;

/**
 * Sends events to the SDK's server.
 */
interface EventSender {

    void sendRequestEvent(Event event);

    /**
     * Sends an event given as the JSON the server expects, such as an action's "event" member.
     */
    void sendRequestEvent(JsonObject event);
}
