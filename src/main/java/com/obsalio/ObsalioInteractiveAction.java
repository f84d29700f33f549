/*
 * Holds one push button read from JSON: its id, title, icon name and raw action.
 */
package com.obsalio;

import com.google.gson.JsonObject;

/**
 * A button of an interactive push.
 */
public class ObsalioInteractiveAction {
    private String id;
    private JsonObject action;
    private String actionTitle;
    /**
     * Resolved by ObsalioUtils.getActionIconId; an empty or unknown name gives no icon.
     */
    private String actionIconName;

    public String getId() {
        return id;
    }

    public JsonObject getAction() {
        return action;
    }

    public String getActionTitle() {
        return actionTitle;
    }

    public String getActionIconName() {
        return actionIconName;
    }
}
