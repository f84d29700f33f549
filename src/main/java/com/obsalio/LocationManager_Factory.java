/*
 * Dagger factory for LocationManager. get takes one value from each of its three providers and
 * calls the constructor, so each call returns a separate manager that builds its own PendingIntent
 * and starts with no client. create builds the factory from the providers, and newLocationManager
 * takes the dependencies directly.
 */
package com.obsalio;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationManager_Factory implements Factory<LocationManager> {
  private final Provider<Context> contextProvider;

  private final Provider<StateManager> stateManagerProvider;

  private final Provider<EventSender> eventSenderProvider;

  public LocationManager_Factory(Provider<Context> contextProvider,
      Provider<StateManager> stateManagerProvider, Provider<EventSender> eventSenderProvider) {
    this.contextProvider = contextProvider;
    this.stateManagerProvider = stateManagerProvider;
    this.eventSenderProvider = eventSenderProvider;
  }

  public static LocationManager_Factory create(Provider<Context> contextProvider,
      Provider<StateManager> stateManagerProvider, Provider<EventSender> eventSenderProvider) {
    return new LocationManager_Factory(contextProvider, stateManagerProvider, eventSenderProvider);
  }

  /**
   * stateManager and eventSender are typed Object and cast, so an argument of the wrong type fails
   * with ClassCastException when this is called.
   */
  public static LocationManager newLocationManager(Context context, Object stateManager,
      Object eventSender) {
    return new LocationManager(context, (StateManager) stateManager, (EventSender) eventSender);
  }

  public static LocationManager provideInstance(Provider<Context> contextProvider,
      Provider<StateManager> stateManagerProvider, Provider<EventSender> eventSenderProvider) {
    return new LocationManager(contextProvider.get(), stateManagerProvider.get(), eventSenderProvider.get());
  }

  @Override
  public LocationManager get() {
    return provideInstance(contextProvider, stateManagerProvider, eventSenderProvider);
  }
}
