/*
 * Supplies the general-purpose Gson from ObsalioDaggerModule.provideGson.
 */
package com.obsalio;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ObsalioDaggerModule_ProvideGsonFactory implements Factory<Gson> {
  private final ObsalioDaggerModule module;

  public ObsalioDaggerModule_ProvideGsonFactory(ObsalioDaggerModule module) {
    this.module = module;
  }

  @Override 
  public Gson get() {  
    return provideInstance(module);
  }

  public static ObsalioDaggerModule_ProvideGsonFactory create(ObsalioDaggerModule module) {
    return new ObsalioDaggerModule_ProvideGsonFactory(module);
  }

  /**
   * Each call goes back to the module, and a null Gson throws NullPointerException here.
   */
  public static Gson proxyProvideGson(ObsalioDaggerModule instance) {
    Gson gson = instance.provideGson();
    Preconditions.checkNotNull(gson, "Cannot return null from a non-@Nullable @Provides method");
    return gson;
  }

  public static Gson provideInstance(ObsalioDaggerModule module) {
    return proxyProvideGson(module);
  }
}
