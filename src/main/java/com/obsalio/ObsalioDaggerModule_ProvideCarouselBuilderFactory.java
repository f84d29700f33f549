package com.obsalio;

import d.a.c_2;
import d.a.f_2;

import e.a.a_2;

/**
 * Builds the CarouselBuilder from whatever CarouselPushManager the provider gives. Nothing is
 * cached here, so every get() queries the provider again.
 */
public final class ObsalioDaggerModule_ProvideCarouselBuilderFactory implements c_2<CarouselBuilder> {
  private final ObsalioDaggerModule module;

  private final a_2<CarouselPushManager> carouselPushManagerProvider;

  public ObsalioDaggerModule_ProvideCarouselBuilderFactory(ObsalioDaggerModule module, a_2<CarouselPushManager> carouselPushManagerProvider) {
    this.module = module;
    this.carouselPushManagerProvider = carouselPushManagerProvider;
  }

  @Override 
  public CarouselBuilder get() {  
    return provideInstance(module, carouselPushManagerProvider);
  }

  public static ObsalioDaggerModule_ProvideCarouselBuilderFactory create(ObsalioDaggerModule module, a_2<CarouselPushManager> carouselPushManagerProvider) {
    return new ObsalioDaggerModule_ProvideCarouselBuilderFactory(module, carouselPushManagerProvider);
  }

  /**
   * The Object argument is cast to CarouselPushManager, so a provider yielding another type throws
   * ClassCastException.
   */
  public static CarouselBuilder proxyProvideCarouselBuilder(ObsalioDaggerModule instance, Object carouselPushManager) {
    CarouselBuilder carouselBuilder = instance.provideCarouselBuilder((CarouselPushManager) carouselPushManager);
    f_2.a(carouselBuilder, "Cannot return null from a non-@Nullable @Provides method");
    return carouselBuilder;
  }

  public static CarouselBuilder provideInstance(ObsalioDaggerModule module, a_2<CarouselPushManager> carouselPushManagerProvider) {
    return proxyProvideCarouselBuilder(module, carouselPushManagerProvider.get());
  }
}
