/*
 * Backs Storage with one private SharedPreferences file: get yields null for a missing key, and
 * put and remove each apply their own edit, which updates memory at once and writes to disk in the
 * background.
 */
package com.obsalio;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Storage kept in the app's private "obsalio" shared preferences.
 */
class SharedPreferencesStorage implements Storage {

    private final SharedPreferences preferences;

    SharedPreferencesStorage(Context context) {
        preferences = context.getSharedPreferences("obsalio", Context.MODE_PRIVATE);
    }

    @Override
    public String get(String key) {
        return preferences.getString(key, null);
    }

    @Override
    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    @Override
    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
