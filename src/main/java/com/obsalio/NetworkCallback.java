/*
 * NetworkManager passes the raw body only when no error remains after parsing, so a body that
 * fails to parse arrives here as null.
 */
package com.obsalio;

/**
 * Gets a request's answer, or null and the error.
 */
interface NetworkCallback {

    void onResponse(String response, ObsalioError error);
}
