package com.obsalio;

import com.google.gson.r;

class ObsalioActionSendEvent extends ObsalioAction {

    private static final String EVENT_DATA = "event";
    private r eventData;

    ObsalioActionSendEvent(r data) {
        super(data);

        // Keeps only the "event" member; the full data stays available in the base class.
        eventData = data.c(EVENT_DATA);
    }

    r getEventData() {
        return eventData;
    }
}
