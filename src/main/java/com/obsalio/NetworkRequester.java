/*
 * Declares the call that hands a request spec to the network layer, with an optional callback for
 * the raw answer.
 */
package com.obsalio;

/**
 * Sends the SDK's requests to its server.
 */
interface NetworkRequester {

    void sendRequest(RequestSpec requestSpec);

    /**
     * The callback gets the answer as the server sent it, after the listener has had it.
     */
    void sendRequest(RequestSpec requestSpec, NetworkCallback callback);
}
