package com.obsalio;

import d.a.c_2;

import e.a.a_2;

/**
 * Builds a PushManager from seven dependency sources.
 */
public final class PushManager_Factory implements c_2<PushManager> {
  private final a_2<StateManager> stateManagerProvider;

  private final a_2<ActionPerformer> actionPerformerProvider;

  private final a_2<RequestSender> requestSenderProvider;

  private final a_2<InAppMessageProvider> inAppMessageProvider;

  private final a_2<CarouselBuilder> carouselBuilderProvider;

  private final a_2<ImageFetcher> imageFetcherProvider;

  private final a_2<NotificationHelper> notificationHelperProvider;

  public PushManager_Factory(
      a_2<StateManager> stateManagerProvider,
      a_2<ActionPerformer> actionPerformerProvider,
      a_2<RequestSender> requestSenderProvider,
      a_2<InAppMessageProvider> inAppMessageProvider,
      a_2<CarouselBuilder> carouselBuilderProvider,
      a_2<ImageFetcher> imageFetcherProvider,
      a_2<NotificationHelper> notificationHelperProvider) {
    this.stateManagerProvider = stateManagerProvider;
    this.actionPerformerProvider = actionPerformerProvider;
    this.requestSenderProvider = requestSenderProvider;
    this.inAppMessageProvider = inAppMessageProvider;
    this.carouselBuilderProvider = carouselBuilderProvider;
    this.imageFetcherProvider = imageFetcherProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  @Override
  public PushManager get() {
    // Each call builds a new PushManager, with no caching of its own.
    return provideInstance(stateManagerProvider, actionPerformerProvider, requestSenderProvider, inAppMessageProvider, carouselBuilderProvider, imageFetcherProvider, notificationHelperProvider);
  }

  public static PushManager_Factory create(
      a_2<StateManager> stateManagerProvider,
      a_2<ActionPerformer> actionPerformerProvider,
      a_2<RequestSender> requestSenderProvider,
      a_2<InAppMessageProvider> inAppMessageProvider,
      a_2<CarouselBuilder> carouselBuilderProvider,
      a_2<ImageFetcher> imageFetcherProvider,
      a_2<NotificationHelper> notificationHelperProvider) {
    return new PushManager_Factory(stateManagerProvider, actionPerformerProvider, requestSenderProvider, inAppMessageProvider, carouselBuilderProvider, imageFetcherProvider, notificationHelperProvider);
  }

  /**
   * Casts each argument to its parameter type. An argument of the wrong type throws
   * ClassCastException.
   */
  public static PushManager newPushManager(Object stateManager, Object actionPerformer,
      Object requestSender, Object inAppMessageProvider, Object carouselBuilder,
      Object imageFetcher, Object notificationHelper) {
    return new PushManager((StateManager) stateManager, (ActionPerformer) actionPerformer, (RequestSender) requestSender, (InAppMessageProvider) inAppMessageProvider, (CarouselBuilder) carouselBuilder, (ImageFetcher) imageFetcher, (NotificationHelper) notificationHelper);
  }

  public static PushManager provideInstance(
      a_2<StateManager> stateManagerProvider,
      a_2<ActionPerformer> actionPerformerProvider,
      a_2<RequestSender> requestSenderProvider,
      a_2<InAppMessageProvider> inAppMessageProvider,
      a_2<CarouselBuilder> carouselBuilderProvider,
      a_2<ImageFetcher> imageFetcherProvider,
      a_2<NotificationHelper> notificationHelperProvider) {
    // Each source's get is called in constructor-argument order, once per built instance.
    return new PushManager(stateManagerProvider.get(), actionPerformerProvider.get(), requestSenderProvider.get(), inAppMessageProvider.get(), carouselBuilderProvider.get(), imageFetcherProvider.get(), notificationHelperProvider.get());
  }
}
