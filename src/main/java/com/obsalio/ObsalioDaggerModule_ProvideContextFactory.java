package com.obsalio;

import android.content.Context;

import d.a.c_2;
import d.a.f_2;

/**
 * Supplies the context captured when the module was built; every get() returns that same object.
 */
public final class ObsalioDaggerModule_ProvideContextFactory implements c_2<Context> {
  private final ObsalioDaggerModule module;

  public ObsalioDaggerModule_ProvideContextFactory(ObsalioDaggerModule module) {
    this.module = module;
  }

  @Override 
  public Context get() {  
    return provideInstance(module);
  }

  public static ObsalioDaggerModule_ProvideContextFactory create(ObsalioDaggerModule module) {
    return new ObsalioDaggerModule_ProvideContextFactory(module);
  }

  public static Context proxyProvideContext(ObsalioDaggerModule instance) {
    Context context = instance.provideContext();
    f_2.a(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }

  public static Context provideInstance(ObsalioDaggerModule module) {
    return proxyProvideContext(module);
  }
}
