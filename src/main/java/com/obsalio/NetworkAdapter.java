/*
 * NetworkManager's only route to the network. The component wires VolleyNetworkAdapter in as the
 * implementation.
 */
package com.obsalio;

/**
 * Sends one request over HTTP.
 */
interface NetworkAdapter {

    void sendRequest(RequestSpec requestSpec, NetworkCallback callback);
}
