/*
 * Holds one carousel item as read from push JSON; nothing here sets the fields, so every value
 * comes from deserialization and unset ones are null.
 */
package com.obsalio;

import com.google.gson.JsonObject;

/**
 * One item of a carousel, slider or product discovery push.
 */
public class ObsalioCarouselObject {
    private String id;
    /**
     * The tap action stays raw JSON, as for the push's own action and its buttons.
     */
    private JsonObject action;
    private String picturePath;
    private String contextTitle;
    private String contextText;
    private String buttonText;
    private String buttonBackgroundColor;

    public String getId() {
        return id;
    }

    public JsonObject getAction() {
        return action;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public String getContextTitle() {
        return contextTitle;
    }

    public String getContextText() {
        return contextText;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getButtonBackgroundColor() {
        return buttonBackgroundColor;
    }
}
