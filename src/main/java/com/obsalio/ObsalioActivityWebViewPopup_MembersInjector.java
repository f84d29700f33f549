package com.obsalio;

import d.b_2;

import e.a.a_2;

/**
 * Assigns stateManager and requestSender into a ObsalioActivityWebViewPopup that Android created,
 * since activities cannot take constructor arguments.
 */
public final class ObsalioActivityWebViewPopup_MembersInjector implements b_2<ObsalioActivityWebViewPopup> {
  private final a_2<StateManager> stateManagerProvider;
  private final a_2<RequestSender> requestSenderProvider;

  public ObsalioActivityWebViewPopup_MembersInjector(a_2<StateManager> stateManagerProvider, a_2<RequestSender> requestSenderProvider) {
    this.stateManagerProvider = stateManagerProvider;
    this.requestSenderProvider = requestSenderProvider;
  }

  public static b_2<ObsalioActivityWebViewPopup> create(a_2<StateManager> stateManagerProvider, a_2<RequestSender> requestSenderProvider) {
    return new ObsalioActivityWebViewPopup_MembersInjector(stateManagerProvider, requestSenderProvider);
  }

  /**
   * Providers are queried on every call; the state manager is set first.
   */
  public void injectMembers(ObsalioActivityWebViewPopup instance) {
    injectStateManager(instance, stateManagerProvider.get());
    injectRequestSender(instance, requestSenderProvider.get());
  }

  /**
   * The Object argument is cast, so a value of another type throws ClassCastException here.
   */
  public static void injectRequestSender(ObsalioActivityWebViewPopup instance, Object requestSender) {
    instance.requestSender = (RequestSender) requestSender;
  }

  public static void injectStateManager(ObsalioActivityWebViewPopup instance, Object stateManager) {
    instance.stateManager = (StateManager) stateManager;
  }
}
