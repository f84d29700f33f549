package com.obsalio;

import com.google.gson.r;

/**
 * Base action that keeps the raw data it was built from, for subclasses to read.
 */
class ObsalioAction {

    private r data;

    ObsalioAction(r data) {

        this.data = data;
    }

    r getData() {
        return data;
    }
}
