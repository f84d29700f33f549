package com.obsalio;

import android.content.Context;

import com.google.gson.j;

import d.a.c_2;

import e.a.a_2;

/**
 * get() returns a new StateManager each time; nothing is cached here.
 */
public final class StateManager_Factory implements c_2<StateManager> {
  private final a_2<Context> contextProvider;

  private final a_2<Storage> storageProvider;

  private final a_2<j> gsonProvider;

  public StateManager_Factory(
      a_2<Context> contextProvider,
      a_2<Storage> storageProvider,
      a_2<j> gsonProvider) {
    this.contextProvider = contextProvider;
    this.storageProvider = storageProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public StateManager get() {
    return provideInstance(contextProvider, storageProvider, gsonProvider);
  }

  public static StateManager_Factory create(
      a_2<Context> contextProvider,
      a_2<Storage> storageProvider,
      a_2<j> gsonProvider) {
    return new StateManager_Factory(contextProvider, storageProvider, gsonProvider);
  }

  /**
   * storage is typed Object and cast to Storage, so any other type throws ClassCastException here.
   */
  public static StateManager newStateManager(Context context, Object storage,
      j gson) {
    return new StateManager(context, (Storage) storage, gson);
  }

  public static StateManager provideInstance(a_2<Context> contextProvider,
      a_2<Storage> storageProvider, a_2<j> gsonProvider) {
    return new StateManager(contextProvider.get(), storageProvider.get(), gsonProvider.get());
  }
}
