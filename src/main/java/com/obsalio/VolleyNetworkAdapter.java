/*
 * Adapts NetworkAdapter to Volley: the constructor builds one RequestQueue with a disk cache and
 * an HttpURLConnection stack, and each send wraps the spec in a VolleyRequest whose VolleyListener
 * passes the outcome to the callback.
 */
package com.obsalio;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * Sends requests through one Volley queue, cached in the app's cache folder; answers arrive on the
 * main thread.
 */
class VolleyNetworkAdapter implements NetworkAdapter {

    private final RequestQueue requestQueue;

    VolleyNetworkAdapter(Context context) {
        requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "obsalio")),
                new BasicNetwork(new HurlStack()));
        // A queue dispatches nothing until started; this class never stops it.
        requestQueue.start();
    }

    @Override
    public void sendRequest(RequestSpec requestSpec, NetworkCallback callback) {
        requestQueue.add(new VolleyRequest(requestSpec, new VolleyListener(callback)));
    }
}
