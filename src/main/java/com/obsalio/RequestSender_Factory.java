package com.obsalio;

import d.a.c_2;

import e.a.a_2;

/**
 * Builds a fresh RequestSender on every get(); nothing is cached here.
 */
public final class RequestSender_Factory implements c_2<RequestSender> {
  private final a_2<StateManager> stateManagerProvider;

  private final a_2<NetworkRequester> networkRequesterProvider;

  public RequestSender_Factory(
      a_2<StateManager> stateManagerProvider, a_2<NetworkRequester> networkRequesterProvider) {
    this.stateManagerProvider = stateManagerProvider;
    this.networkRequesterProvider = networkRequesterProvider;
  }

  @Override
  public RequestSender get() {
    return provideInstance(stateManagerProvider, networkRequesterProvider);
  }

  public static RequestSender_Factory create(
      a_2<StateManager> stateManagerProvider, a_2<NetworkRequester> networkRequesterProvider) {
    return new RequestSender_Factory(stateManagerProvider, networkRequesterProvider);
  }

  /**
   * Parameters are typed Object and cast, so passing any other type throws ClassCastException at
   * call time.
   */
  public static RequestSender newRequestSender(
      Object stateManager, Object networkRequester) {
    return new RequestSender((StateManager) stateManager, (NetworkRequester) networkRequester);
  }

  public static RequestSender provideInstance(
      a_2<StateManager> stateManagerProvider, a_2<NetworkRequester> networkRequesterProvider) {
    return new RequestSender(stateManagerProvider.get(), networkRequesterProvider.get());
  }
}
