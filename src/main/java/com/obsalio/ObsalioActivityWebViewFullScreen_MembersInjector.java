package com.obsalio;

import d.b_2;

import e.a.a_2;

/**
 * Assigns stateManager and requestSender into a ObsalioActivityWebViewFullScreen after Android has
 * created it, because activities are not built through constructors.
 */
public final class ObsalioActivityWebViewFullScreen_MembersInjector implements b_2<ObsalioActivityWebViewFullScreen> {
  private final a_2<StateManager> stateManagerProvider;
  private final a_2<RequestSender> requestSenderProvider;

  public ObsalioActivityWebViewFullScreen_MembersInjector(a_2<StateManager> stateManagerProvider, a_2<RequestSender> requestSenderProvider) {
    this.stateManagerProvider = stateManagerProvider;
    this.requestSenderProvider = requestSenderProvider;
  }

  public static b_2<ObsalioActivityWebViewFullScreen> create(a_2<StateManager> stateManagerProvider, a_2<RequestSender> requestSenderProvider) {
    return new ObsalioActivityWebViewFullScreen_MembersInjector(stateManagerProvider, requestSenderProvider);
  }

  /**
   * Each call pulls values from the providers again; the state manager is assigned before the
   * request sender.
   */
  public void injectMembers(ObsalioActivityWebViewFullScreen instance) {
    injectStateManager(instance, stateManagerProvider.get());
    injectRequestSender(instance, requestSenderProvider.get());
  }

  /**
   * Takes Object and casts, so an argument of another type fails with ClassCastException at
   * injection time.
   */
  public static void injectRequestSender(ObsalioActivityWebViewFullScreen instance, Object requestSender) {
    instance.requestSender = (RequestSender) requestSender;
  }

  public static void injectStateManager(ObsalioActivityWebViewFullScreen instance, Object stateManager) {
    instance.stateManager = (StateManager) stateManager;
  }
}
