/*
 * Fills the stateManager and requestSender fields of an ObsalioActivityWebViewFullScreen.
 * injectMembers asks each provider for one value and passes it to the matching static setter.
 */
package com.obsalio;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns stateManager and requestSender into a ObsalioActivityWebViewFullScreen after Android has
 * created it, because activities are not built through constructors.
 */
public final class ObsalioActivityWebViewFullScreen_MembersInjector implements MembersInjector<ObsalioActivityWebViewFullScreen> {
  private final Provider<StateManager> stateManagerProvider;
  private final Provider<RequestSender> requestSenderProvider;

  public ObsalioActivityWebViewFullScreen_MembersInjector(Provider<StateManager> stateManagerProvider, Provider<RequestSender> requestSenderProvider) {
    this.stateManagerProvider = stateManagerProvider;
    this.requestSenderProvider = requestSenderProvider;
  }

  public static MembersInjector<ObsalioActivityWebViewFullScreen> create(Provider<StateManager> stateManagerProvider, Provider<RequestSender> requestSenderProvider) {
    return new ObsalioActivityWebViewFullScreen_MembersInjector(stateManagerProvider, requestSenderProvider);
  }

  public void injectMembers(ObsalioActivityWebViewFullScreen instance) {
    // The state manager is assigned before the request sender, and each provider is queried once
    // for every call.
    injectStateManager(instance, stateManagerProvider.get());
    injectRequestSender(instance, requestSenderProvider.get());
  }

  /**
   * The parameter is an Object, and the cast throws ClassCastException for anything that is not a
   * RequestSender.
   */
  public static void injectRequestSender(ObsalioActivityWebViewFullScreen instance, Object requestSender) {
    instance.requestSender = (RequestSender) requestSender;
  }

  /**
   * The cast here fails the same way when the value is not a StateManager.
   */
  public static void injectStateManager(ObsalioActivityWebViewFullScreen instance, Object stateManager) {
    instance.stateManager = (StateManager) stateManager;
  }
}
