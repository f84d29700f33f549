/*
 * Gson fills the annotated fields from the server's JSON, and the getters only read them; nothing
 * here changes a value after parsing. The list getters return the field lists themselves, so a
 * caller that changes a returned list changes this config.
 */
package com.obsalio;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's settings as the server sends them. The values set here hold until the first config
 * arrives, and for any member the server leaves out.
 */
class AppConfig {

    /**
     * Stays 0 until a config that carries a version is read.
     */
    @SerializedName("version")
    private int version;
    /**
     * Seconds between two behaviour syncs.
     */
    @SerializedName("cacheExpirationInterval")
    private long cacheExpirationInterval = 3600;
    @SerializedName("geofences")
    private List<ObsalioGeofence> geofences = new ArrayList<>();
    @SerializedName("locationHistoryEnabled")
    private boolean locationHistoryEnabled;
    /**
     * Serialized names of the profile fields never sent to the server.
     */
    @SerializedName("privateProfileInfoList")
    private List<String> privateProfileInfoList = new ArrayList<>();
    @SerializedName("allowUIPresentation")
    private boolean allowUIPresentation = true;
    @SerializedName("hideProgressbarForWebView")
    private boolean hideProgressbarForWebView;

    int getVersion() {
        return version;
    }

    long getCacheExpirationInterval() {
        return cacheExpirationInterval;
    }

    List<ObsalioGeofence> getGeofences() {
        return geofences;
    }

    boolean isLocationHistoryEnabled() {
        return locationHistoryEnabled;
    }

    List<String> getPrivateProfileInfoList() {
        return privateProfileInfoList;
    }

    boolean isAllowUIPresentation() {
        return allowUIPresentation;
    }

    boolean shouldHideProgressbarForWebView() {
        return hideProgressbarForWebView;
    }
}
