/*
 * Supplies a CarouselBuilder. get fetches a CarouselPushManager from the provider and hands it to
 * provideCarouselBuilder, which returns the same object.
 */
package com.obsalio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ObsalioDaggerModule_ProvideCarouselBuilderFactory implements Factory<CarouselBuilder> {
  private final ObsalioDaggerModule module;

  private final Provider<CarouselPushManager> carouselPushManagerProvider;

  public ObsalioDaggerModule_ProvideCarouselBuilderFactory(ObsalioDaggerModule module, Provider<CarouselPushManager> carouselPushManagerProvider) {
    this.module = module;
    this.carouselPushManagerProvider = carouselPushManagerProvider;
  }

  @Override 
  public CarouselBuilder get() {  
    // Every call reaches the provider again, so the instance may be new or shared depending on
    // that provider.
    return provideInstance(module, carouselPushManagerProvider);
  }

  public static ObsalioDaggerModule_ProvideCarouselBuilderFactory create(ObsalioDaggerModule module, Provider<CarouselPushManager> carouselPushManagerProvider) {
    return new ObsalioDaggerModule_ProvideCarouselBuilderFactory(module, carouselPushManagerProvider);
  }

  /**
   * The Object argument is cast to CarouselPushManager, so the wrong type throws
   * ClassCastException and a null result throws NullPointerException.
   */
  public static CarouselBuilder proxyProvideCarouselBuilder(ObsalioDaggerModule instance, Object carouselPushManager) {
    CarouselBuilder carouselBuilder = instance.provideCarouselBuilder((CarouselPushManager) carouselPushManager);
    Preconditions.checkNotNull(carouselBuilder, "Cannot return null from a non-@Nullable @Provides method");
    return carouselBuilder;
  }

  public static CarouselBuilder provideInstance(ObsalioDaggerModule module, Provider<CarouselPushManager> carouselPushManagerProvider) {
    return proxyProvideCarouselBuilder(module, carouselPushManagerProvider.get());
  }
}
