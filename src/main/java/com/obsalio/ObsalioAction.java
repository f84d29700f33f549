/*
 * Holds an action's raw JSON payload, which subclasses read their own fields from.
 */
package com.obsalio;

import com.google.gson.JsonObject;

class ObsalioAction {

    private JsonObject data;

    ObsalioAction(JsonObject data) {

        this.data = data;
    }

    JsonObject getData() {
        return data;
    }
}
