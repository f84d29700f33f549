/*
 * Volley request that returns the response body as a String and takes everything it sends from a
 * RequestSpec. The URL, method, body, headers, timeout and priority all come from that spec. One
 * VolleyListener serves as both the success and the error listener, so both outcomes reach the
 * same NetworkCallback.
 */
package com.obsalio;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class VolleyRequest extends JsonRequest<String> {

    private RequestSpec requestSpec;

    VolleyRequest(RequestSpec requestSpec, VolleyListener volleyListener) {
        super(requestSpec.getHttpMethod(), requestSpec.getBaseUrl() + requestSpec.getPath(),
                requestSpec.getBody(), volleyListener, volleyListener);
        // DefaultRetryPolicy(timeout, 1, 0) retries once after a timeout, and the backoff
        // multiplier of 0 keeps the second attempt's timeout the same as the first.
        setRetryPolicy(new DefaultRetryPolicy(requestSpec.getTimeout(), 1, 0));
        this.requestSpec = requestSpec;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return requestSpec.getHeaders();
    }

    @Override
    public Request.Priority getPriority() {
        // Spec priorities 0 to 3 map to LOW, NORMAL, HIGH and IMMEDIATE; any other value falls
        // through to NORMAL.
        switch (requestSpec.getPriority()) {
            case 0:
                return Request.Priority.LOW;
            case 1:
                return Request.Priority.NORMAL;
            case 2:
                return Request.Priority.HIGH;
            case 3:
                return Request.Priority.IMMEDIATE;
        }

        return Request.Priority.NORMAL;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            // The charset comes from the Content-Type header and defaults to UTF-8. An unsupported
            // charset becomes a VolleyParseError, which VolleyListener reports as an invalid
            // response.
            String parsed = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
            return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new VolleyParseError(networkResponse));
        }
    }
}
