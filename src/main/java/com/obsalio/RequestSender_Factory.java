/*
 * Dagger factory that builds a RequestSender from a StateManager provider and a NetworkRequester
 * provider. Both get() and the static provideInstance pull one value from each provider on every
 * call, so each call yields a new RequestSender. newRequestSender instead takes ready-made objects
 * typed as Object and casts them. Passing the wrong types therefore fails with a
 * ClassCastException at that call, not at compile time.
 */
package com.obsalio;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestSender_Factory implements Factory<RequestSender> {
  private final Provider<StateManager> stateManagerProvider;

  private final Provider<NetworkRequester> networkRequesterProvider;

  public RequestSender_Factory(
      Provider<StateManager> stateManagerProvider, Provider<NetworkRequester> networkRequesterProvider) {
    this.stateManagerProvider = stateManagerProvider;
    this.networkRequesterProvider = networkRequesterProvider;
  }

  @Override
  public RequestSender get() {
    return provideInstance(stateManagerProvider, networkRequesterProvider);
  }

  public static RequestSender_Factory create(
      Provider<StateManager> stateManagerProvider, Provider<NetworkRequester> networkRequesterProvider) {
    return new RequestSender_Factory(stateManagerProvider, networkRequesterProvider);
  }

  public static RequestSender newRequestSender(
      Object stateManager, Object networkRequester) {
    return new RequestSender((StateManager) stateManager, (NetworkRequester) networkRequester);
  }

  public static RequestSender provideInstance(
      Provider<StateManager> stateManagerProvider, Provider<NetworkRequester> networkRequesterProvider) {
    return new RequestSender(stateManagerProvider.get(), networkRequesterProvider.get());
  }
}
