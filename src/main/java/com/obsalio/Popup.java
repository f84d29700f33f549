/*
 * Value object for one popup push, written to and read back from StateManager's JSON storage; the
 * id pair and the JSON action travel unchanged, and only whether an expiration exists matters
 * here.
 */
package com.obsalio;

import com.google.gson.JsonObject;

/**
 * A popup push, kept until its web view screen reads it.
 */
class Popup {

    private String id;
    private String instanceId;
    private JsonObject action;
    /**
     * Boxed so it can be null; canPopupOnHome reads only its presence, never its value.
     */
    private Long expiration;

    Popup(String id, String instanceId, JsonObject action, Long expiration) {
        this.id = id;
        this.instanceId = instanceId;
        this.action = action;
        this.expiration = expiration;
    }

    /**
     * A popup without an expiration is shown at once, over the home screen if the app is in the
     * background; one with an expiration waits for the app.
     */
    boolean canPopupOnHome() {
        return expiration == null;
    }

    JsonObject getAction() {
        return action;
    }

    String getId() {
        return id;
    }

    String getInstanceId() {
        return instanceId;
    }
}
