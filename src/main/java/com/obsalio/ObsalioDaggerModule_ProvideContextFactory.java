/*
 * Supplies the Context held by ObsalioDaggerModule through provideContext.
 */
package com.obsalio;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ObsalioDaggerModule_ProvideContextFactory implements Factory<Context> {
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

  /**
   * A null Context stops here with NullPointerException instead of reaching the classes that use
   * it.
   */
  public static Context proxyProvideContext(ObsalioDaggerModule instance) {
    Context context = instance.provideContext();
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }

  public static Context provideInstance(ObsalioDaggerModule module) {
    return proxyProvideContext(module);
  }
}
