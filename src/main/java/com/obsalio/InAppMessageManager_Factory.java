/*
 * Dagger factory that builds InAppMessageManager from five providers. get delegates to
 * provideInstance, which takes one value from each provider and calls the constructor, so each get
 * returns a new manager with its own handler and scheduler thread. create is the static way to
 * build the factory itself. newInAppMessageManager takes the dependencies directly, without
 * providers.
 */
package com.obsalio;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InAppMessageManager_Factory implements Factory<InAppMessageManager> {
  private final Provider<ActionPerformer> actionPerformerProvider;

  private final Provider<RequestSender> requestSenderProvider;

  private final Provider<StateManager> stateManagerProvider;

  private final Provider<ImageFetcher> imageFetcherProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * The providers are only stored here; no dependency is resolved until get is called.
   */
  public InAppMessageManager_Factory(Provider<ActionPerformer> actionPerformerProvider,
      Provider<RequestSender> requestSenderProvider, Provider<StateManager> stateManagerProvider,
      Provider<ImageFetcher> imageFetcherProvider, Provider<Gson> gsonProvider) {
    this.actionPerformerProvider = actionPerformerProvider;
    this.requestSenderProvider = requestSenderProvider;
    this.stateManagerProvider = stateManagerProvider;
    this.imageFetcherProvider = imageFetcherProvider;
    this.gsonProvider = gsonProvider;
  }

  public static InAppMessageManager_Factory create(Provider<ActionPerformer> actionPerformerProvider,
      Provider<RequestSender> requestSenderProvider, Provider<StateManager> stateManagerProvider,
      Provider<ImageFetcher> imageFetcherProvider, Provider<Gson> gsonProvider) {
    return new InAppMessageManager_Factory(actionPerformerProvider, requestSenderProvider, stateManagerProvider, imageFetcherProvider, gsonProvider);
  }

  /**
   * The first four parameters are typed Object and cast, so an argument of the wrong type fails
   * with ClassCastException when this is called, not at compile time.
   */
  public static InAppMessageManager newInAppMessageManager(Object actionPerformer,
      Object requestSender, Object stateManager, Object imageFetcher, Gson gson) {
    return new InAppMessageManager((ActionPerformer) actionPerformer, (RequestSender) requestSender, (StateManager) stateManager, (ImageFetcher) imageFetcher, gson);
  }

  public static InAppMessageManager provideInstance(Provider<ActionPerformer> actionPerformerProvider,
      Provider<RequestSender> requestSenderProvider, Provider<StateManager> stateManagerProvider,
      Provider<ImageFetcher> imageFetcherProvider, Provider<Gson> gsonProvider) {
    // Each provider is read once per call, in the constructor's argument order.
    return new InAppMessageManager(actionPerformerProvider.get(), requestSenderProvider.get(), stateManagerProvider.get(), imageFetcherProvider.get(), gsonProvider.get());
  }

  @Override
  public InAppMessageManager get() {
    return provideInstance(actionPerformerProvider, requestSenderProvider, stateManagerProvider, imageFetcherProvider, gsonProvider);
  }
}
