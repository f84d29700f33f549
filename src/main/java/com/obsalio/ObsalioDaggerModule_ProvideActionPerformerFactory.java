package com.obsalio;

import d.a.c_2;
import d.a.f_2;

import e.a.a_2;

/**
 * Builds the ActionPerformer from whatever ActionManager the provider gives. Nothing is cached
 * here, so each get() repeats the provider lookup.
 */
public final class ObsalioDaggerModule_ProvideActionPerformerFactory implements c_2<ActionPerformer> {
  private final ObsalioDaggerModule module;

  private final a_2<ActionManager> actionManagerProvider;

  public ObsalioDaggerModule_ProvideActionPerformerFactory(ObsalioDaggerModule module, a_2<ActionManager> actionManagerProvider) {
    this.module = module;
    this.actionManagerProvider = actionManagerProvider;
  }

  @Override 
  public ActionPerformer get() {  
    return provideInstance(module, actionManagerProvider);
  }

  public static ObsalioDaggerModule_ProvideActionPerformerFactory create(ObsalioDaggerModule module, a_2<ActionManager> actionManagerProvider) {
    return new ObsalioDaggerModule_ProvideActionPerformerFactory(module, actionManagerProvider);
  }

  /**
   * The Object argument is cast to ActionManager, so a provider yielding another type throws
   * ClassCastException.
   */
  public static ActionPerformer proxyProvideActionPerformer(ObsalioDaggerModule instance, Object actionManager) {
    ActionPerformer actionPerformer = instance.provideActionPerformer((ActionManager) actionManager);
    f_2.a(actionPerformer, "Cannot return null from a non-@Nullable @Provides method");
    return actionPerformer;
  }

  public static ActionPerformer provideInstance(ObsalioDaggerModule module, a_2<ActionManager> actionManagerProvider) {
    return proxyProvideActionPerformer(module, actionManagerProvider.get());
  }
}
