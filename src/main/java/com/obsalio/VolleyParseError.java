/*
 * Volley error that keeps the raw response, raised when VolleyRequest cannot decode a response
 * body.
 */
package com.obsalio;

import com.android.volley.VolleyError;
import com.android.volley.NetworkResponse;

class VolleyParseError extends VolleyError {

    VolleyParseError(NetworkResponse networkResponse) {
        super(networkResponse);
    }
}
