/*
 * Builds PushManager objects for Dagger by taking one instance from each of seven providers on
 * every get call. The static helpers let callers build a PushManager either from providers or from
 * already resolved objects.
 */
package com.obsalio;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushManager_Factory implements Factory<PushManager> {
  private final Provider<StateManager> stateManagerProvider;

  private final Provider<ActionPerformer> actionPerformerProvider;

  private final Provider<RequestSender> requestSenderProvider;

  private final Provider<InAppMessageProvider> inAppMessageProvider;

  private final Provider<CarouselBuilder> carouselBuilderProvider;

  private final Provider<ImageFetcher> imageFetcherProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  public PushManager_Factory(
      Provider<StateManager> stateManagerProvider,
      Provider<ActionPerformer> actionPerformerProvider,
      Provider<RequestSender> requestSenderProvider,
      Provider<InAppMessageProvider> inAppMessageProvider,
      Provider<CarouselBuilder> carouselBuilderProvider,
      Provider<ImageFetcher> imageFetcherProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    this.stateManagerProvider = stateManagerProvider;
    this.actionPerformerProvider = actionPerformerProvider;
    this.requestSenderProvider = requestSenderProvider;
    this.inAppMessageProvider = inAppMessageProvider;
    this.carouselBuilderProvider = carouselBuilderProvider;
    this.imageFetcherProvider = imageFetcherProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  /**
   * Each call asks every provider again, so whether collaborators are shared depends on how the
   * providers themselves are scoped.
   */
  @Override
  public PushManager get() {
    return provideInstance(stateManagerProvider, actionPerformerProvider, requestSenderProvider, inAppMessageProvider, carouselBuilderProvider, imageFetcherProvider, notificationHelperProvider);
  }

  /**
   * Only wraps the providers; nothing is resolved until get is called.
   */
  public static PushManager_Factory create(
      Provider<StateManager> stateManagerProvider,
      Provider<ActionPerformer> actionPerformerProvider,
      Provider<RequestSender> requestSenderProvider,
      Provider<InAppMessageProvider> inAppMessageProvider,
      Provider<CarouselBuilder> carouselBuilderProvider,
      Provider<ImageFetcher> imageFetcherProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    return new PushManager_Factory(stateManagerProvider, actionPerformerProvider, requestSenderProvider, inAppMessageProvider, carouselBuilderProvider, imageFetcherProvider, notificationHelperProvider);
  }

  /**
   * Takes Object parameters and casts each one to its declared type; passing the wrong type fails
   * with ClassCastException here.
   */
  public static PushManager newPushManager(Object stateManager, Object actionPerformer,
      Object requestSender, Object inAppMessageProvider, Object carouselBuilder,
      Object imageFetcher, Object notificationHelper) {
    return new PushManager((StateManager) stateManager, (ActionPerformer) actionPerformer, (RequestSender) requestSender, (InAppMessageProvider) inAppMessageProvider, (CarouselBuilder) carouselBuilder, (ImageFetcher) imageFetcher, (NotificationHelper) notificationHelper);
  }

  /**
   * Resolves the providers in constructor order and passes the results straight to PushManager.
   */
  public static PushManager provideInstance(
      Provider<StateManager> stateManagerProvider,
      Provider<ActionPerformer> actionPerformerProvider,
      Provider<RequestSender> requestSenderProvider,
      Provider<InAppMessageProvider> inAppMessageProvider,
      Provider<CarouselBuilder> carouselBuilderProvider,
      Provider<ImageFetcher> imageFetcherProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    return new PushManager(stateManagerProvider.get(), actionPerformerProvider.get(), requestSenderProvider.get(), inAppMessageProvider.get(), carouselBuilderProvider.get(), imageFetcherProvider.get(), notificationHelperProvider.get());
  }
}
