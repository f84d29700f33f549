/*
 * Reports a shown popup under the code "popupShown", identified by its push id and push instance
 * id.
 */
package com.obsalio;

import com.google.gson.annotations.SerializedName;

class EventPopupShown extends Event {

    @SerializedName("pushId")
    private final String pushId;
    @SerializedName("pushInstanceId")
    private final String pushInstanceId;

    EventPopupShown(String pushId, String pushInstanceId) {
        super("popupShown");
        this.pushId = pushId;
        this.pushInstanceId = pushInstanceId;
    }
}
