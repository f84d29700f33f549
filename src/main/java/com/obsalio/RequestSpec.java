/*
 * Describes one request as plain fields so it can be persisted as a StorageObject: body and
 * response type become strings at construction, and the getters give the network layer its method,
 * URL, path, headers, timeout and priority.
 */
package com.obsalio;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Map;

/**
 * One JSON POST to the SDK's server at the system property obsalio.url. A kept request is stored
 * until it has been sent, so it survives a missing connection and a restart; the response type
 * names the class its answer is read into.
 */
class RequestSpec extends StorageObject {

    private static final int PRIORITY_NORMAL = 1;
    private static final int PRIORITY_HIGH = 2;

    private String path;
    /**
     * A snapshot of the JSON text; later changes to the JsonObject passed in do not reach it.
     */
    private String body;
    private String responseType;
    private boolean kept;

    RequestSpec(String path, JsonObject body, Class<?> responseType, boolean kept) {
        this.path = path;
        this.body = body.toString();
        this.responseType = responseType == null ? null : responseType.getName();
        this.kept = kept;
    }

    int getHttpMethod() {
        return Request.Method.POST;
    }

    String getBaseUrl() {
        // Read on every call, so a changed system property also applies to specs built earlier.
        return System.getProperty("obsalio.url", "http://127.0.0.1:8089/obsalio/");
    }

    String getPath() {
        return path;
    }

    String getBody() {
        return body;
    }

    Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    int getTimeout() {
        return DefaultRetryPolicy.DEFAULT_TIMEOUT_MS;
    }

    /**
     * A request whose answer is awaited goes before the kept ones.
     */
    int getPriority() {
        // Example: an inbox spec (kept false) gets 2, an event spec (kept true) gets 1.
        return kept ? PRIORITY_NORMAL : PRIORITY_HIGH;
    }

    String getResponseType() {
        return responseType;
    }

    boolean isKept() {
        return kept;
    }
}
