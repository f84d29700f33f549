/*
 * Stand-in for play-services-base's Api (Google Play services is a program on the device, which this
 * host lacks; see GoogleApiClient). Names an API that a GoogleApiClient is built with.
 */
package com.google.android.gms.common.api;

public final class Api {
}
