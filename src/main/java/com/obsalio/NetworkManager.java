/*
 * A request takes this path: sendRequest saves a kept request, send() hands it to the adapter, and
 * the adapter's answer drives removal, parsing, AppConfig storage, the listener and then the
 * caller's callback, in that order. The constructor starts an asynchronous resend of every saved
 * RequestSpec, without callbacks. The listener receives the parsed object, while the callback
 * receives the raw body.
 */
package com.obsalio;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.List;

/**
 * Sends requests through the NetworkAdapter. A kept request is saved first and removed once the
 * server has answered, whatever the answer; without a connection it stays, and the next
 * NetworkManager sends it again. Answers are read into the request's response type, a new AppConfig
 * is stored, and the listener hears of every answer.
 */
class NetworkManager implements NetworkRequester {

    interface OnNetworkResponseListener {

        /**
         * Either the read answer (null for a request without a response type) or the error is set.
         */
        void onNetworkResponse(RequestSpec requestSpec, Object response, ObsalioError error);
    }

    private final PersistenceAdapter persistenceAdapter;
    private final NetworkAdapter networkAdapter;
    private final StateManager stateManager;
    private final Gson gson;
    private final OnNetworkResponseListener listener;

    NetworkManager(PersistenceAdapter persistenceAdapter, NetworkAdapter networkAdapter, StateManager stateManager,
                   Gson gson, OnNetworkResponseListener listener) {
        this.persistenceAdapter = persistenceAdapter;
        this.networkAdapter = networkAdapter;
        this.stateManager = stateManager;
        this.gson = gson;
        this.listener = listener;

        // Resends go through send(), not sendRequest(), so a saved request is not saved a second
        // time. Stored objects that are not a RequestSpec are skipped, and a null list means there
        // is nothing to send.
        persistenceAdapter.fetchObjects(new PersistenceAdapter.OnFetchCompletedListener() {
            @Override
            public void onFetchCompleted(List<StorageObject> objects) {
                if (objects == null) {
                    return;
                }
                for (StorageObject object : objects) {
                    if (object instanceof RequestSpec) {
                        send((RequestSpec) object, null);
                    }
                }
            }
        });
    }

    @Override
    public void sendRequest(RequestSpec requestSpec) {
        sendRequest(requestSpec, null);
    }

    @Override
    public void sendRequest(RequestSpec requestSpec, NetworkCallback callback) {
        if (requestSpec.isKept()) {
            // Saving before sending lets a request survive when the process ends before the answer
            // arrives.
            persistenceAdapter.saveObject(requestSpec);
        }
        send(requestSpec, callback);
    }

    private void send(final RequestSpec requestSpec, final NetworkCallback callback) {
        networkAdapter.sendRequest(requestSpec, new NetworkCallback() {
            @Override
            public void onResponse(String response, ObsalioError error) {
                // Only NO_CONNECTION keeps the saved copy. Any other error removes it, so that
                // request is not sent again.
                if (requestSpec.isKept() && (error == null || error.getType() != ObsalioError.NO_CONNECTION)) {
                    persistenceAdapter.removeObject(requestSpec);
                }

                Object result = null;
                if (error == null && requestSpec.getResponseType() != null) {
                    try {
                        // The response type is a class name resolved at run time. For example, a
                        // name such as "com.obsalio.AppConfig" reads the body as an AppConfig.
                        result = gson.fromJson(response, Class.forName(requestSpec.getResponseType()));
                    } catch (JsonParseException | ClassNotFoundException e) {
                        error = ObsalioError.invalidResponseInstance();
                    }
                    // Gson returns null for an empty body, so an empty answer also counts as an
                    // invalid response.
                    if (result == null && error == null) {
                        error = ObsalioError.invalidResponseInstance();
                    }
                }
                // The config is stored before the listener runs, so the listener already sees the
                // new config in StateManager.
                if (result instanceof AppConfig) {
                    stateManager.putAppConfig((AppConfig) result);
                }

                listener.onNetworkResponse(requestSpec, result, error);
                if (callback != null) {
                    // The error may have been set by parsing above, even after the adapter
                    // reported success.
                    callback.onResponse(error == null ? response : null, error);
                }
            }
        });
    }
}
