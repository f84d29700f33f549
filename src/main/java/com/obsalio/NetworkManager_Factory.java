package com.obsalio;

import com.google.gson.j;

import d.a.c_2;

import e.a.a_2;

/**
 * Builds a NetworkManager from five providers. The providers are held as given and are not read
 * until get() is called.
 */
public final class NetworkManager_Factory implements c_2<NetworkManager> {
  private final a_2<PersistenceAdapter> persistenceAdapterProvider;

  private final a_2<NetworkAdapter> networkAdapterProvider;

  private final a_2<StateManager> stateManagerProvider;

  private final a_2<j> gsonProvider;

  private final a_2<NetworkManager.OnNetworkResponseListener> listenerProvider;

  public NetworkManager_Factory(a_2<PersistenceAdapter> persistenceAdapterProvider,
      a_2<NetworkAdapter> networkAdapterProvider, a_2<StateManager> stateManagerProvider,
      a_2<j> gsonProvider, a_2<NetworkManager.OnNetworkResponseListener> listenerProvider) {
    this.persistenceAdapterProvider = persistenceAdapterProvider;
    this.networkAdapterProvider = networkAdapterProvider;
    this.stateManagerProvider = stateManagerProvider;
    this.gsonProvider = gsonProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public NetworkManager get() {
    // Every call builds a new NetworkManager and reads each provider again, so nothing is cached
    // here.
    return provideInstance(persistenceAdapterProvider, networkAdapterProvider, stateManagerProvider, gsonProvider, listenerProvider);
  }

  public static NetworkManager_Factory create(a_2<PersistenceAdapter> persistenceAdapterProvider,
      a_2<NetworkAdapter> networkAdapterProvider, a_2<StateManager> stateManagerProvider,
      a_2<j> gsonProvider, a_2<NetworkManager.OnNetworkResponseListener> listenerProvider) {
    return new NetworkManager_Factory(persistenceAdapterProvider, networkAdapterProvider, stateManagerProvider, gsonProvider, listenerProvider);
  }

  public static NetworkManager provideInstance(
      a_2<PersistenceAdapter> persistenceAdapterProvider,
      a_2<NetworkAdapter> networkAdapterProvider, a_2<StateManager> stateManagerProvider,
      a_2<j> gsonProvider,
      a_2<NetworkManager.OnNetworkResponseListener> listenerProvider) {
    // Each provider's get() is called once, in the order the constructor takes its arguments.
    return new NetworkManager(persistenceAdapterProvider.get(), networkAdapterProvider.get(), stateManagerProvider.get(), gsonProvider.get(), listenerProvider.get());
  }

  /**
   * Takes plain Objects and casts them. An argument of the wrong type throws ClassCastException.
   */
  public static NetworkManager newNetworkManager(Object persistenceAdapter,
      Object networkAdapter, Object stateManager, j gson,
      Object listener) {
    return new NetworkManager((PersistenceAdapter) persistenceAdapter, (NetworkAdapter) networkAdapter, (StateManager) stateManager, gson, (NetworkManager.OnNetworkResponseListener) listener);
  }
}
