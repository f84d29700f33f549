/*
 * Adapts Volley's success and error callbacks to one NetworkCallback. Success forwards the
 * response string with a null error. Failure forwards a null response with an ObsalioError chosen
 * from the kind of VolleyError. The callback is always invoked exactly once per Volley callback.
 */
package com.obsalio;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.android.volley.Response;

class VolleyListener implements Response.Listener<String>, Response.ErrorListener {
    private NetworkCallback callback;

    VolleyListener(NetworkCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ObsalioError obsalioError = null;
        if (error == null)
            obsalioError = ObsalioError.generalInstance();
        else {
            // The order matters: the specific error types are tested first, and only then the
            // presence of a network response. A VolleyParseError carries its response, so it would
            // otherwise be reported as a server error rather than an invalid response.
            if (error instanceof VolleyCancelError) {
                obsalioError = ObsalioError.cancelInstance();
            } else if (error instanceof NoConnectionError) {
                obsalioError = ObsalioError.noConnectionInstance();
            } else if (error instanceof VolleyParseError) {
                obsalioError = ObsalioError.invalidResponseInstance();
            } else if (error.networkResponse != null) {
                // Any other error with an HTTP response keeps its message, status code and raw
                // body bytes.
                obsalioError = ObsalioError.serverErrorInstance(error.getMessage(), error.networkResponse.statusCode, error.networkResponse.data);
            } else {
                obsalioError = ObsalioError.generalInstance(error.getMessage());
            }
        }

        callback.onResponse(null, obsalioError);
    }

    @Override
    public void onResponse(String response) {
        callback.onResponse(response, null);
    }
}
