package com.obsalio;

import com.google.gson.j;

import d.a.c_2;
import d.a.f_2;

/**
 * Each get() asks the module again, which returns GsonUtil.gson(); whether instances are shared is
 * decided by GsonUtil.
 */
public final class ObsalioDaggerModule_ProvideGsonFactory implements c_2<j> {
  private final ObsalioDaggerModule module;

  public ObsalioDaggerModule_ProvideGsonFactory(ObsalioDaggerModule module) {
    this.module = module;
  }

  @Override 
  public j get() {  
    return provideInstance(module);
  }

  public static ObsalioDaggerModule_ProvideGsonFactory create(ObsalioDaggerModule module) {
    return new ObsalioDaggerModule_ProvideGsonFactory(module);
  }

  public static j proxyProvideGson(ObsalioDaggerModule instance) {
    j gson = instance.provideGson();
    f_2.a(gson, "Cannot return null from a non-@Nullable @Provides method");
    return gson;
  }

  public static j provideInstance(ObsalioDaggerModule module) {
    return proxyProvideGson(module);
  }
}
