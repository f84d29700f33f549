/*
 * Fills the two package-visible fields of an ObsalioActivityWebView from a StateManager provider
 * and a RequestSender provider. injectMembers calls each provider once and passes the results to
 * the static setters.
 */
package com.obsalio;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns stateManager and requestSender into a ObsalioActivityWebView that Android created, since
 * activities cannot take constructor arguments.
 */
public final class ObsalioActivityWebView_MembersInjector implements MembersInjector<ObsalioActivityWebView> {
  private final Provider<StateManager> stateManagerProvider;
  private final Provider<RequestSender> requestSenderProvider;

  public ObsalioActivityWebView_MembersInjector(Provider<StateManager> stateManagerProvider, Provider<RequestSender> requestSenderProvider) {
    this.stateManagerProvider = stateManagerProvider;
    this.requestSenderProvider = requestSenderProvider;
  }

  public static MembersInjector<ObsalioActivityWebView> create(Provider<StateManager> stateManagerProvider, Provider<RequestSender> requestSenderProvider) {
    return new ObsalioActivityWebView_MembersInjector(stateManagerProvider, requestSenderProvider);
  }

  /**
   * The order is state manager, then request sender, and each value comes from a fresh provider
   * call.
   */
  public void injectMembers(ObsalioActivityWebView instance) {
    injectStateManager(instance, stateManagerProvider.get());
    injectRequestSender(instance, requestSenderProvider.get());
  }

  /**
   * The cast from Object throws ClassCastException when the value is not a RequestSender.
   */
  public static void injectRequestSender(ObsalioActivityWebView instance, Object requestSender) {
    instance.requestSender = (RequestSender) requestSender;
  }

  /**
   * The cast from Object throws ClassCastException when the value is not a StateManager.
   */
  public static void injectStateManager(ObsalioActivityWebView instance, Object stateManager) {
    instance.stateManager = (StateManager) stateManager;
  }
}
