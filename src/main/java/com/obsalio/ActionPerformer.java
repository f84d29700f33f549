package com.obsalio;

import android.content.Context;

import com.google.gson.r;

/**
 * Implementations carry out one action using the given Context and r argument.
 */
interface ActionPerformer {

    public void performAction(Context context, r object);
}
