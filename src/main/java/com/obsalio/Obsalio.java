package com.obsalio;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.NoCache;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.nio.charset.Charset;

/**
 * Entry point of the SDK. Requests go as JSON to the server at the system property obsalio.url,
 * and their answers are delivered on the main thread.
 */
public class Obsalio {

    private static final Gson gson = new Gson();
    private static RequestQueue requestQueue;

    /**
     * Sends the user's profile; only the fields set on it are sent.
     */
    public static void updateUser(ObsalioUser user) {
        post("user", user, null, null);
    }

    /**
     * Asks the server for the inbox page the filter describes. The callback gets either the inbox
     * or an error.
     */
    public static void fetchInbox(ObsalioInboxFilter filter, final ObsalioInbox.ObsalioInboxFetchCallback callback) {
        post("inbox", filter, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ObsalioInbox inbox;
                try {
                    inbox = gson.fromJson(response, ObsalioInbox.class);
                } catch (JsonParseException e) {
                    callback.onFetchInbox(null, ObsalioError.invalidResponseInstance());
                    return;
                }
                callback.onFetchInbox(inbox, inbox == null ? ObsalioError.invalidResponseInstance() : null);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFetchInbox(null, toObsalioError(error));
            }
        });
    }

    private static void post(String path, Object body, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        String url = System.getProperty("obsalio.url", "http://127.0.0.1:8089/obsalio/") + path;
        queue().add(new JsonRequest<String>(Request.Method.POST, url, gson.toJson(body), listener, errorListener) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String charset = HttpHeaderParser.parseCharset(response.headers, "utf-8");
                return Response.success(new String(response.data, Charset.forName(charset)), HttpHeaderParser.parseCacheHeaders(response));
            }
        });
    }

    private static synchronized RequestQueue queue() {
        if (requestQueue == null) {
            requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            requestQueue.start();
        }
        return requestQueue;
    }

    private static ObsalioError toObsalioError(VolleyError error) {
        if (error instanceof NoConnectionError) {
            return ObsalioError.noConnectionInstance();
        } else if (error.networkResponse != null) {
            return ObsalioError.serverErrorInstance(error.getMessage(), error.networkResponse.statusCode, error.networkResponse.data);
        }
        return ObsalioError.generalInstance(error.getMessage());
    }
}
