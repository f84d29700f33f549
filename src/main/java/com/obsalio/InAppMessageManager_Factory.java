package com.obsalio;

import com.google.gson.j;

import d.a.c_2;

import e.a.a_2;

/**
 * Holds one provider per constructor argument and builds InAppMessageManager from them.
 */
public final class InAppMessageManager_Factory implements c_2<InAppMessageManager> {
  private final a_2<ActionPerformer> actionPerformerProvider;

  private final a_2<RequestSender> requestSenderProvider;

  private final a_2<StateManager> stateManagerProvider;

  private final a_2<ImageFetcher> imageFetcherProvider;

  private final a_2<j> gsonProvider;

  public InAppMessageManager_Factory(a_2<ActionPerformer> actionPerformerProvider,
      a_2<RequestSender> requestSenderProvider, a_2<StateManager> stateManagerProvider,
      a_2<ImageFetcher> imageFetcherProvider, a_2<j> gsonProvider) {
    this.actionPerformerProvider = actionPerformerProvider;
    this.requestSenderProvider = requestSenderProvider;
    this.stateManagerProvider = stateManagerProvider;
    this.imageFetcherProvider = imageFetcherProvider;
    this.gsonProvider = gsonProvider;
  }

  public static InAppMessageManager_Factory create(a_2<ActionPerformer> actionPerformerProvider,
      a_2<RequestSender> requestSenderProvider, a_2<StateManager> stateManagerProvider,
      a_2<ImageFetcher> imageFetcherProvider, a_2<j> gsonProvider) {
    return new InAppMessageManager_Factory(actionPerformerProvider, requestSenderProvider, stateManagerProvider, imageFetcherProvider, gsonProvider);
  }

  /**
   * Arguments arrive as Object and are cast, so a wrong type fails with ClassCastException at this
   * call.
   */
  public static InAppMessageManager newInAppMessageManager(Object actionPerformer,
      Object requestSender, Object stateManager, Object imageFetcher, j gson) {
    return new InAppMessageManager((ActionPerformer) actionPerformer, (RequestSender) requestSender, (StateManager) stateManager, (ImageFetcher) imageFetcher, gson);
  }

  public static InAppMessageManager provideInstance(a_2<ActionPerformer> actionPerformerProvider,
      a_2<RequestSender> requestSenderProvider, a_2<StateManager> stateManagerProvider,
      a_2<ImageFetcher> imageFetcherProvider, a_2<j> gsonProvider) {
    // Each provider's get() is called once per instance built, in constructor argument order.
    return new InAppMessageManager(actionPerformerProvider.get(), requestSenderProvider.get(), stateManagerProvider.get(), imageFetcherProvider.get(), gsonProvider.get());
  }

  /**
   * Every call creates a new InAppMessageManager; nothing is cached here.
   */
  @Override
  public InAppMessageManager get() {
    return provideInstance(actionPerformerProvider, requestSenderProvider, stateManagerProvider, imageFetcherProvider, gsonProvider);
  }
}
