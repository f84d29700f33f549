/*
 * Each field stays null until its setter runs, and then holds whatever Optional.fromNullable
 * builds from the value given, null included. There are no getters, so the fields are read only by
 * serialization under the names in the annotations.
 */
package com.obsalio;

import com.google.gson.annotations.SerializedName;
import com.obsalio.internal.Optional;

/**
 * Profile sent by Obsalio.updateUser(). Only the fields set are sent.
 */
public class ObsalioUser {
    @SerializedName("email")
    private Optional<String> email;
    @SerializedName("userId")
    private Optional<String> userId;
    @SerializedName("name")
    private Optional<String> name;
    @SerializedName("msisdn")
    private Optional<String> msisdn;

    public void setEmail(String email) {
        this.email = Optional.fromNullable(email);
    }

    public void setUserId(String userId) {
        this.userId = Optional.fromNullable(userId);
    }

    public void setName(String name) {
        this.name = Optional.fromNullable(name);
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = Optional.fromNullable(msisdn);
    }
}
