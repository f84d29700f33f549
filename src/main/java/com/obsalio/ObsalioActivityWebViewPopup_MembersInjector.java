/*
 * Assigns stateManager and requestSender on an ObsalioActivityWebViewPopup. injectMembers pulls
 * one value from each provider and routes it through the static setters, state manager first.
 */
package com.obsalio;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns stateManager and requestSender into a ObsalioActivityWebViewPopup that Android created,
 * since activities cannot take constructor arguments.
 */
public final class ObsalioActivityWebViewPopup_MembersInjector implements MembersInjector<ObsalioActivityWebViewPopup> {
  private final Provider<StateManager> stateManagerProvider;
  private final Provider<RequestSender> requestSenderProvider;

  public ObsalioActivityWebViewPopup_MembersInjector(Provider<StateManager> stateManagerProvider, Provider<RequestSender> requestSenderProvider) {
    this.stateManagerProvider = stateManagerProvider;
    this.requestSenderProvider = requestSenderProvider;
  }

  public static MembersInjector<ObsalioActivityWebViewPopup> create(Provider<StateManager> stateManagerProvider, Provider<RequestSender> requestSenderProvider) {
    return new ObsalioActivityWebViewPopup_MembersInjector(stateManagerProvider, requestSenderProvider);
  }

  /**
   * Each call gets fresh values from the providers, so whether both instances are shared depends
   * on how the providers are scoped.
   */
  public void injectMembers(ObsalioActivityWebViewPopup instance) {
    injectStateManager(instance, stateManagerProvider.get());
    injectRequestSender(instance, requestSenderProvider.get());
  }

  /**
   * The value is taken as an Object and cast, so a value of the wrong type fails here with
   * ClassCastException.
   */
  public static void injectRequestSender(ObsalioActivityWebViewPopup instance, Object requestSender) {
    instance.requestSender = (RequestSender) requestSender;
  }

  /**
   * The StateManager is cast the same way before it is stored.
   */
  public static void injectStateManager(ObsalioActivityWebViewPopup instance, Object stateManager) {
    instance.stateManager = (StateManager) stateManager;
  }
}
