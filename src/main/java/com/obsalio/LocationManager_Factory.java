package com.obsalio;

import android.content.Context;

import d.a.c_2;

import e.a.a_2;

/**
 * Builds LocationManager from three providers. Every get() call creates a new instance; nothing is
 * cached here.
 */
public final class LocationManager_Factory implements c_2<LocationManager> {
  private final a_2<Context> contextProvider;

  private final a_2<StateManager> stateManagerProvider;

  private final a_2<EventSender> eventSenderProvider;

  public LocationManager_Factory(a_2<Context> contextProvider,
      a_2<StateManager> stateManagerProvider, a_2<EventSender> eventSenderProvider) {
    this.contextProvider = contextProvider;
    this.stateManagerProvider = stateManagerProvider;
    this.eventSenderProvider = eventSenderProvider;
  }

  public static LocationManager_Factory create(a_2<Context> contextProvider,
      a_2<StateManager> stateManagerProvider, a_2<EventSender> eventSenderProvider) {
    return new LocationManager_Factory(contextProvider, stateManagerProvider, eventSenderProvider);
  }

  /**
   * stateManager and eventSender are cast, so a wrong type fails here with ClassCastException.
   */
  public static LocationManager newLocationManager(Context context, Object stateManager,
      Object eventSender) {
    return new LocationManager(context, (StateManager) stateManager, (EventSender) eventSender);
  }

  public static LocationManager provideInstance(a_2<Context> contextProvider,
      a_2<StateManager> stateManagerProvider, a_2<EventSender> eventSenderProvider) {
    return new LocationManager(contextProvider.get(), stateManagerProvider.get(), eventSenderProvider.get());
  }

  @Override
  public LocationManager get() {
    return provideInstance(contextProvider, stateManagerProvider, eventSenderProvider);
  }
}
