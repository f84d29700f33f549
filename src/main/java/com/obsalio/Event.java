/*
 * Each subclass passes a fixed code to this constructor, and Gson writes it as "code" beside the
 * subclass's own annotated members.
 */
package com.obsalio;

import com.google.gson.annotations.SerializedName;

/**
 * An event for the SDK's server; the code names its kind and the subclass adds its members.
 */
abstract class Event {

    @SerializedName("code")
    private final String code;

    Event(String code) {
        this.code = code;
    }

    String getCode() {
        return code;
    }
}
