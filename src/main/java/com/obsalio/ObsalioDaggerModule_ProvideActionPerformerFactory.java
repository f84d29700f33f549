/*
 * Supplies an ActionPerformer by taking an ActionManager from its provider and passing it through
 * provideActionPerformer, which returns it unchanged. Calls go from get to provideInstance to
 * proxyProvideActionPerformer.
 */
package com.obsalio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ObsalioDaggerModule_ProvideActionPerformerFactory implements Factory<ActionPerformer> {
  private final ObsalioDaggerModule module;

  private final Provider<ActionManager> actionManagerProvider;

  public ObsalioDaggerModule_ProvideActionPerformerFactory(ObsalioDaggerModule module, Provider<ActionManager> actionManagerProvider) {
    this.module = module;
    this.actionManagerProvider = actionManagerProvider;
  }

  @Override 
  public ActionPerformer get() {  
    // Each get makes a fresh provider call, so sharing depends on the provider.
    return provideInstance(module, actionManagerProvider);
  }

  public static ObsalioDaggerModule_ProvideActionPerformerFactory create(ObsalioDaggerModule module, Provider<ActionManager> actionManagerProvider) {
    return new ObsalioDaggerModule_ProvideActionPerformerFactory(module, actionManagerProvider);
  }

  /**
   * Casts the Object to ActionManager, and a null result from the module throws
   * NullPointerException with the message shown.
   */
  public static ActionPerformer proxyProvideActionPerformer(ObsalioDaggerModule instance, Object actionManager) {
    ActionPerformer actionPerformer = instance.provideActionPerformer((ActionManager) actionManager);
    Preconditions.checkNotNull(actionPerformer, "Cannot return null from a non-@Nullable @Provides method");
    return actionPerformer;
  }

  public static ActionPerformer provideInstance(ObsalioDaggerModule module, Provider<ActionManager> actionManagerProvider) {
    return proxyProvideActionPerformer(module, actionManagerProvider.get());
  }
}
