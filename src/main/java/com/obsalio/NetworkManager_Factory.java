/*
 * Builds NetworkManager instances for a Dagger component from five providers: a persistence
 * adapter, a network adapter, a state manager, a Gson instance and a response listener. get hands
 * the stored providers to the static provideInstance, which pulls one value from each provider at
 * call time, so each get call constructs a new NetworkManager. The static create and
 * newNetworkManager let callers build the factory, or a manager from ready values, without going
 * through get.
 */
package com.obsalio;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkManager_Factory implements Factory<NetworkManager> {
  private final Provider<PersistenceAdapter> persistenceAdapterProvider;

  private final Provider<NetworkAdapter> networkAdapterProvider;

  private final Provider<StateManager> stateManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<NetworkManager.OnNetworkResponseListener> listenerProvider;

  public NetworkManager_Factory(Provider<PersistenceAdapter> persistenceAdapterProvider,
      Provider<NetworkAdapter> networkAdapterProvider, Provider<StateManager> stateManagerProvider,
      Provider<Gson> gsonProvider, Provider<NetworkManager.OnNetworkResponseListener> listenerProvider) {
    this.persistenceAdapterProvider = persistenceAdapterProvider;
    this.networkAdapterProvider = networkAdapterProvider;
    this.stateManagerProvider = stateManagerProvider;
    this.gsonProvider = gsonProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public NetworkManager get() {
    // Every call asks each provider again, so whether the managers share collaborators depends
    // only on how those providers are scoped.
    return provideInstance(persistenceAdapterProvider, networkAdapterProvider, stateManagerProvider, gsonProvider, listenerProvider);
  }

  public static NetworkManager_Factory create(Provider<PersistenceAdapter> persistenceAdapterProvider,
      Provider<NetworkAdapter> networkAdapterProvider, Provider<StateManager> stateManagerProvider,
      Provider<Gson> gsonProvider, Provider<NetworkManager.OnNetworkResponseListener> listenerProvider) {
    return new NetworkManager_Factory(persistenceAdapterProvider, networkAdapterProvider, stateManagerProvider, gsonProvider, listenerProvider);
  }

  public static NetworkManager provideInstance(
      Provider<PersistenceAdapter> persistenceAdapterProvider,
      Provider<NetworkAdapter> networkAdapterProvider, Provider<StateManager> stateManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<NetworkManager.OnNetworkResponseListener> listenerProvider) {
    // Java evaluates arguments left to right, so the providers are queried in the order
    // persistence, network, state, Gson and listener before the constructor runs.
    return new NetworkManager(persistenceAdapterProvider.get(), networkAdapterProvider.get(), stateManagerProvider.get(), gsonProvider.get(), listenerProvider.get());
  }

  public static NetworkManager newNetworkManager(Object persistenceAdapter,
      Object networkAdapter, Object stateManager, Gson gson,
      Object listener) {
    // The Object parameters are cast back to their real types here; passing an object of the wrong
    // type throws ClassCastException at this line, before any NetworkManager is built, while gson
    // is already typed and needs no cast.
    return new NetworkManager((PersistenceAdapter) persistenceAdapter, (NetworkAdapter) networkAdapter, (StateManager) stateManager, gson, (NetworkManager.OnNetworkResponseListener) listener);
  }
}
