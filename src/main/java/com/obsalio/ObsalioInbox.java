/*
 * Holds one page of pushes read from the server's JSON, plus the callbacks for fetching it and for
 * setting inbox status.
 */
package com.obsalio;

import java.util.List;

/**
 * One page of the user's push inbox, as the server returns it.
 */
public class ObsalioInbox {
    private List<ObsalioPushObject> pushObjects;

    /**
     * Null when the answer had no pushObjects field.
     */
    public List<ObsalioPushObject> pushObjects() {
        return pushObjects;
    }

    public interface ObsalioInboxFetchCallback {
        /**
         * Called on the main thread with either the inbox or the error, the other one null.
         */
        void onFetchInbox(ObsalioInbox inbox, ObsalioError error);
    }

    public interface ObsalioInboxStatusCallback {
        void onSetStatusInbox(ObsalioError error);
    }
}
