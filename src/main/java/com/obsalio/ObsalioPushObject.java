/*
 * Holds one push read from JSON, with no setters, so values come only from deserialization; the
 * same type serves notification payloads and inbox pages.
 */
package com.obsalio;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * A push as the server sends it, in a notification's payload or in the inbox.
 */
public class ObsalioPushObject {
    private String pushId;
    private String pushInstanceId;
    private int pushType;
    /**
     * Raw JSON for the push's main action, like the button and carousel actions.
     */
    private JsonObject pushAction;
    private ObsalioPushStyle pushStyle;
    private List<ObsalioInteractiveAction> interactiveActions;
    private JsonObject inAppMessageAction;
    /**
     * Boxed, so a push without popupExpirationTime reads as null rather than 0.
     */
    private Long popupExpirationTime;
    /**
     * Primitive numbers and flags read as 0 or false when the JSON lacks them.
     */
    private int appConfigVersion;
    private boolean deliveryRequested;
    private boolean showOnce;

    public String getPushId() {
        return pushId;
    }

    public String getPushInstanceId() {
        return pushInstanceId;
    }

    public int getPushType() {
        return pushType;
    }

    public JsonObject getPushAction() {
        return pushAction;
    }

    public ObsalioPushStyle getPushStyle() {
        return pushStyle;
    }

    public List<ObsalioInteractiveAction> getInteractiveActions() {
        return interactiveActions;
    }

    public JsonObject getInAppMessageAction() {
        return inAppMessageAction;
    }

    public Long getPopupExpirationTime() {
        return popupExpirationTime;
    }

    public int getAppConfigVersion() {
        return appConfigVersion;
    }

    public boolean isDeliveryRequested() {
        return deliveryRequested;
    }

    public boolean isShowOnce() {
        return showOnce;
    }
}
