/*
 * Sets the behaviorManager field of an ObsalioBehaviorBroadcastReceiver from a provider.
 */
package com.obsalio;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ObsalioBehaviorBroadcastReceiver_MembersInjector implements MembersInjector<ObsalioBehaviorBroadcastReceiver> {
  private final Provider<BehaviorManager> behaviorManagerProvider;

  public ObsalioBehaviorBroadcastReceiver_MembersInjector(Provider<BehaviorManager> behaviorManagerProvider) {
    this.behaviorManagerProvider = behaviorManagerProvider;
  }

  public static MembersInjector<ObsalioBehaviorBroadcastReceiver> create(Provider<BehaviorManager> behaviorManagerProvider) {
    return new ObsalioBehaviorBroadcastReceiver_MembersInjector(behaviorManagerProvider);
  }

  /**
   * A new provider call happens on every injection, which onReceive triggers for each broadcast.
   */
  public void injectMembers(ObsalioBehaviorBroadcastReceiver instance) {
    injectBehaviorManager(instance, behaviorManagerProvider.get());
  }

  /**
   * The cast throws ClassCastException when the value is not a BehaviorManager.
   */
  public static void injectBehaviorManager(ObsalioBehaviorBroadcastReceiver instance, Object behaviorManager) {
    instance.behaviorManager = (BehaviorManager) behaviorManager;
  }
}
