/*
 * Typed access to the SDK's persisted state, all kept as strings in one Storage: plain values as
 * text, booleans and ints through String.valueOf, and popups, in-app messages, app config and the
 * active notification ids as Gson JSON. Readers parse on every call, so a getter reflects the last
 * put, and a missing key turns into null, false, true or defaults depending on the getter. The
 * current activity and foreground flag are plain fields, lost when the process dies and shared by
 * every caller of this instance.
 */
package com.obsalio;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashSet;
import java.util.Set;

/**
 * The SDK's state: values kept in Storage (as strings or JSON) and the app's current activity and
 * foreground flag, which live only in memory.
 */
class StateManager {

    private static final String KEY_ALARM_REQUEST_CODE = "alarm_request_code";
    private static final String KEY_GCM_SENDER_ID = "gcm_sender_id";
    private static final String KEY_GCM_TOKEN = "gcm_token";
    private static final String KEY_HAS_CONTROLLER_GEOFENCE = "has_controller_geofence";
    private static final String KEY_LAST_SHOWN_PUSH_ID = "last_shown_push_id";
    /**
     * A prefix: the source number is appended, so source 3 is stored under notification_state_3.
     */
    private static final String KEY_NOTIFICATION_STATE = "notification_state_";
    private static final String KEY_POPUP = "popup";
    private static final String KEY_IN_APP_MESSAGE = "in_app_message";
    private static final String KEY_APP_CONFIG = "app_config";
    private static final String KEY_ACTIVE_NOTIFICATIONS = "active_notifications";
    private static final String KEY_LAST_GEO_LOCATION = "last_geo_location";
    private static final String KEY_PUSH_ID = "push_id";
    private static final String KEY_PUSH_INSTANCE_ID = "push_instance_id";

    private final Context context;
    private final Storage storage;
    private final Gson gson;

    private Activity currentActivity;
    private boolean appOnForeground;

    StateManager(Context context, Storage storage, Gson gson) {
        this.context = context;
        this.storage = storage;
        this.gson = gson;
    }

    String getAlarmRequestCode() {
        return storage.get(KEY_ALARM_REQUEST_CODE);
    }

    /**
     * Stored as text; getAlarmRequestCode hands back that text, so callers must parse it, and null
     * means none was stored.
     */
    void putAlarmRequestCode(int requestCode) {
        storage.put(KEY_ALARM_REQUEST_CODE, String.valueOf(requestCode));
    }

    String getGcmSenderId() {
        return storage.get(KEY_GCM_SENDER_ID);
    }

    void putGcmSenderId(String senderId) {
        storage.put(KEY_GCM_SENDER_ID, senderId);
    }

    String getGcmToken() {
        return storage.get(KEY_GCM_TOKEN);
    }

    void putGcmToken(String token) {
        storage.put(KEY_GCM_TOKEN, token);
    }

    boolean getHasControllerGeofence() {
        // parseBoolean gives false for null, so an unset flag reads as false, unlike
        // getNotificationState, which treats unset as true.
        return Boolean.parseBoolean(storage.get(KEY_HAS_CONTROLLER_GEOFENCE));
    }

    void putHasControllerGeofence(boolean hasControllerGeofence) {
        storage.put(KEY_HAS_CONTROLLER_GEOFENCE, String.valueOf(hasControllerGeofence));
    }

    String getLastShownPushId() {
        return storage.get(KEY_LAST_SHOWN_PUSH_ID);
    }

    void putLastShownPushId(String pushId) {
        storage.put(KEY_LAST_SHOWN_PUSH_ID, pushId);
    }

    /**
     * A source never set counts as enabled.
     */
    boolean getNotificationState(int source) {
        String state = storage.get(KEY_NOTIFICATION_STATE + source);
        // Example: nothing stored gives true, "TRUE" gives true, and "false" or any other text
        // gives false.
        return state == null || Boolean.parseBoolean(state);
    }

    void putNotificationState(int source, boolean enabled) {
        storage.put(KEY_NOTIFICATION_STATE + source, String.valueOf(enabled));
    }

    Popup getPopup() {
        // Gson returns null for null input, so this is null when no popup is stored.
        return gson.fromJson(storage.get(KEY_POPUP), Popup.class);
    }

    void putPopup(Popup popup) {
        storage.put(KEY_POPUP, gson.toJson(popup));
    }

    void removePopup() {
        storage.remove(KEY_POPUP);
    }

    InAppMessage getInAppMessage() {
        return gson.fromJson(storage.get(KEY_IN_APP_MESSAGE), InAppMessage.class);
    }

    void putInAppMessage(InAppMessage inAppMessage) {
        storage.put(KEY_IN_APP_MESSAGE, gson.toJson(inAppMessage));
    }

    void removeInAppMessage() {
        storage.remove(KEY_IN_APP_MESSAGE);
    }

    /**
     * Until the server's config has been stored, a config with AppConfig's defaults is returned.
     */
    AppConfig getAppConfig() {
        AppConfig appConfig = gson.fromJson(storage.get(KEY_APP_CONFIG), AppConfig.class);
        return appConfig == null ? new AppConfig() : appConfig;
    }

    void putAppConfig(AppConfig appConfig) {
        storage.put(KEY_APP_CONFIG, gson.toJson(appConfig));
    }

    int getAppConfigVersion() {
        // Parses the stored config again on every call, as do the two config flags below.
        return getAppConfig().getVersion();
    }

    Activity getCurrentActivity() {
        return currentActivity;
    }

    void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    boolean isAppOnForeground() {
        return appOnForeground;
    }

    void setAppOnForeground(boolean onForeground) {
        appOnForeground = onForeground;
    }

    boolean isAllowUIPresentation() {
        return getAppConfig().isAllowUIPresentation();
    }

    boolean shouldHideProgressbarForWebView() {
        return getAppConfig().shouldHideProgressbarForWebView();
    }

    boolean isNotificationActive(int notificationId) {
        return getActiveNotifications().contains(notificationId);
    }

    void putActiveNotification(int notificationId) {
        Set<Integer> ids = getActiveNotifications();
        // The whole set is rewritten after each change; adding an id already present still writes
        // the same set back.
        ids.add(notificationId);
        storage.put(KEY_ACTIVE_NOTIFICATIONS, gson.toJson(ids));
    }

    void removeActiveNotification(int notificationId) {
        Set<Integer> ids = getActiveNotifications();
        ids.remove(notificationId);
        storage.put(KEY_ACTIVE_NOTIFICATIONS, gson.toJson(ids));
    }

    private Set<Integer> getActiveNotifications() {
        // The TypeToken makes Gson build a HashSet of Integer; without it the JSON array would
        // come back as a list of doubles and contains would never match an int.
        Set<Integer> ids = gson.fromJson(storage.get(KEY_ACTIVE_NOTIFICATIONS), new TypeToken<HashSet<Integer>>() {}.getType());
        // A fresh mutable set when nothing is stored, so callers can add to it.
        return ids == null ? new HashSet<Integer>() : ids;
    }

    String getLastGeoLocation() {
        return storage.get(KEY_LAST_GEO_LOCATION);
    }

    void setLastGeoLocation(String location) {
        storage.put(KEY_LAST_GEO_LOCATION, location);
    }

    String getPushId() {
        return storage.get(KEY_PUSH_ID);
    }

    String getPushInstanceId() {
        return storage.get(KEY_PUSH_INSTANCE_ID);
    }

    /**
     * Requests sent after this carry these ids, so the server can tie them to the last push.
     */
    void updatePushIdAndPushInstanceId(String pushId, String pushInstanceId) {
        // Two separate puts, so the pair is not written as one unit; a null id is passed to
        // Storage as is.
        storage.put(KEY_PUSH_ID, pushId);
        storage.put(KEY_PUSH_INSTANCE_ID, pushInstanceId);
    }
}
