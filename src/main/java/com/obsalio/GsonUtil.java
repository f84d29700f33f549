/*
 * Both instances are made once when the class loads and are shared. Gson instances are
 * thread-safe, so callers on any thread can use them.
 */
package com.obsalio;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * gson() writes what goes to the server and leaves out the profile fields the app config marks
 * private; gsonForStorage() keeps everything on the device.
 */
class GsonUtil {

    private static final Gson GSON = new GsonBuilder()
            .addSerializationExclusionStrategy(new PrivateInfoExclusionStrategy())
            .create();
    private static final Gson GSON_FOR_STORAGE = new Gson();

    static Gson gson() {
        return GSON;
    }

    static Gson gsonForStorage() {
        return GSON_FOR_STORAGE;
    }
}
