/*
 * Stand-in for the endpoint-picker library com.inomera.endpoint, which no registry serves.
 * Keeps the chosen environment, a saved or overriding base URL and the last login numbers in the
 * library's own preferences file.
 */
package com.inomera.endpoint;

import android.content.Context;
import android.content.SharedPreferences;

public class EndPointPreferences {

    private static final String FILE = "inomera_endpoint";
    private static final String KEY_NAME = "name";
    private static final String KEY_END_POINT = "endPoint";
    private static final String KEY_OVERRIDE = "override";
    private static final String KEY_ID_NUMBER = "idNumber";
    private static final String KEY_TAX_NUMBER = "taxNumber";

    private final SharedPreferences prefs;

    public EndPointPreferences(Context context) {
        this.prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * An override wins over a saved URL, which wins over the "endpoint.url" setting. A saved
     * environment name, such as "prod", stands for that environment's base URL: the setting's.
     */
    public EndPoint getEndPoint() {
        String url = prefs.getString(KEY_OVERRIDE, "");
        if (url.isEmpty()) {
            url = prefs.getString(KEY_END_POINT, "");
        }
        if (!url.contains("://")) {
            url = EndPoint.settingUrl();
        }
        return new EndPoint(prefs.getString(KEY_NAME, EndPoint.NAMES[0]), url);
    }

    public void selectEndPoint(String name) {
        prefs.edit().putString(KEY_NAME, name).commit();
    }

    public void saveEndPoint(String url) {
        prefs.edit().putString(KEY_END_POINT, url).commit();
    }

    public void setOverride(String url) {
        prefs.edit().putString(KEY_OVERRIDE, url).commit();
    }

    public void saveIdNumber(String idNumber) {
        prefs.edit().putString(KEY_ID_NUMBER, idNumber).commit();
    }

    public void saveTaxNumber(String taxNumber) {
        prefs.edit().putString(KEY_TAX_NUMBER, taxNumber).commit();
    }

    public String getSavedIdNumber() {
        return prefs.getString(KEY_ID_NUMBER, null);
    }

    public String getSavedTaxNumber() {
        return prefs.getString(KEY_TAX_NUMBER, null);
    }

    /** Forgets everything stored here, so the "endpoint.url" setting applies again. */
    public void clearSession() {
        prefs.edit().clear().commit();
    }
}
