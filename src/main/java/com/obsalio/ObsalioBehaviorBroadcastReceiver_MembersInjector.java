package com.obsalio;

import d.b_2;

import e.a.a_2;

/**
 * Assigns behaviorManager into a receiver that Android instantiated itself, so no constructor
 * injection is possible.
 */
public final class ObsalioBehaviorBroadcastReceiver_MembersInjector implements b_2<ObsalioBehaviorBroadcastReceiver> {
  private final a_2<BehaviorManager> behaviorManagerProvider;

  public ObsalioBehaviorBroadcastReceiver_MembersInjector(a_2<BehaviorManager> behaviorManagerProvider) {
    this.behaviorManagerProvider = behaviorManagerProvider;
  }

  public static b_2<ObsalioBehaviorBroadcastReceiver> create(a_2<BehaviorManager> behaviorManagerProvider) {
    return new ObsalioBehaviorBroadcastReceiver_MembersInjector(behaviorManagerProvider);
  }

  public void injectMembers(ObsalioBehaviorBroadcastReceiver instance) {
    injectBehaviorManager(instance, behaviorManagerProvider.get());
  }

  /**
   * The Object argument is cast, so a wrong type throws ClassCastException.
   */
  public static void injectBehaviorManager(ObsalioBehaviorBroadcastReceiver instance, Object behaviorManager) {
    instance.behaviorManager = (BehaviorManager) behaviorManager;
  }
}
