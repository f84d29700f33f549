/*
 * Dagger members injector that fills the locationManager field of an already built
 * ObsalioGeofenceService. injectMembers asks the provider for a value on each call and hands it to
 * the static setter, which assigns the field directly.
 */
package com.obsalio;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ObsalioGeofenceService_MembersInjector implements MembersInjector<ObsalioGeofenceService> {
  private final Provider<LocationManager> locationManagerProvider;

  public ObsalioGeofenceService_MembersInjector(Provider<LocationManager> locationManagerProvider) {
    this.locationManagerProvider = locationManagerProvider;
  }

  public static MembersInjector<ObsalioGeofenceService> create(
      Provider<LocationManager> locationManagerProvider) {
    return new ObsalioGeofenceService_MembersInjector(locationManagerProvider);
  }

  @Override
  public void injectMembers(ObsalioGeofenceService instance) {
    injectLocationManager(instance, locationManagerProvider.get());
  }

  /**
   * The argument is typed Object and cast, so passing anything that is not a LocationManager fails
   * with ClassCastException.
   */
  public static void injectLocationManager(ObsalioGeofenceService instance,
      Object locationManager) {
    instance.locationManager = (LocationManager) locationManager;
  }
}
