package com.obsalio;

import android.content.Context;

import com.google.gson.JsonObject;

/**
 * Implementations carry out one action using the given Context and JSON action.
 */
interface ActionPerformer {

    public void performAction(Context context, JsonObject object);
}
