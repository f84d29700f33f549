package com.obsalio;

import d.b_2;

import e.a.a_2;

/**
 * Assigns stateManager and requestSender into a ObsalioActivityWebView that Android created, since
 * activities cannot take constructor arguments.
 */
public final class ObsalioActivityWebView_MembersInjector implements b_2<ObsalioActivityWebView> {
  private final a_2<StateManager> stateManagerProvider;
  private final a_2<RequestSender> requestSenderProvider;

  public ObsalioActivityWebView_MembersInjector(a_2<StateManager> stateManagerProvider, a_2<RequestSender> requestSenderProvider) {
    this.stateManagerProvider = stateManagerProvider;
    this.requestSenderProvider = requestSenderProvider;
  }

  public static b_2<ObsalioActivityWebView> create(a_2<StateManager> stateManagerProvider, a_2<RequestSender> requestSenderProvider) {
    return new ObsalioActivityWebView_MembersInjector(stateManagerProvider, requestSenderProvider);
  }

  /**
   * Providers are queried on every call; the state manager is set first.
   */
  public void injectMembers(ObsalioActivityWebView instance) {
    injectStateManager(instance, stateManagerProvider.get());
    injectRequestSender(instance, requestSenderProvider.get());
  }

  /**
   * The Object argument is cast, so a value of another type throws ClassCastException here.
   */
  public static void injectRequestSender(ObsalioActivityWebView instance, Object requestSender) {
    instance.requestSender = (RequestSender) requestSender;
  }

  public static void injectStateManager(ObsalioActivityWebView instance, Object stateManager) {
    instance.stateManager = (StateManager) stateManager;
  }
}
