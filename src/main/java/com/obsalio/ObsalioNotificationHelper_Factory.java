/*
 * Dagger factory for ObsalioNotificationHelper. get and provideInstance build a new helper on each
 * call from the context, StateManager and Gson providers, while newObsalioNotificationHelper takes
 * ready-made instances.
 */
package com.obsalio;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObsalioNotificationHelper_Factory implements Factory<ObsalioNotificationHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<StateManager> stateManagerProvider;

  private final Provider<Gson> gsonProvider;

  public ObsalioNotificationHelper_Factory(Provider<Context> contextProvider,
      Provider<StateManager> stateManagerProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.stateManagerProvider = stateManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ObsalioNotificationHelper get() {
    return provideInstance(contextProvider, stateManagerProvider, gsonProvider);
  }

  public static ObsalioNotificationHelper_Factory create(
      Provider<Context> contextProvider, Provider<StateManager> stateManagerProvider,
      Provider<Gson> gsonProvider) {
    return new ObsalioNotificationHelper_Factory(contextProvider, stateManagerProvider, gsonProvider);
  }

  public static ObsalioNotificationHelper provideInstance(
      Provider<Context> contextProvider, Provider<StateManager> stateManagerProvider,
      Provider<Gson> gsonProvider) {
    return new ObsalioNotificationHelper(contextProvider.get(), stateManagerProvider.get(), gsonProvider.get());
  }

  /**
   * stateManager is typed Object and cast, so any argument that is not a StateManager fails with
   * ClassCastException.
   */
  public static ObsalioNotificationHelper newObsalioNotificationHelper(Context base,
      Object stateManager, Gson gson) {
    return new ObsalioNotificationHelper(base, (StateManager) stateManager, gson);
  }
}
