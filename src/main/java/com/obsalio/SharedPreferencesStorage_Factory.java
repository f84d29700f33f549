package com.obsalio;

import android.content.Context;

import d.a.c_2;

import e.a.a_2;

/**
 * get() returns a new SharedPreferencesStorage each time, built from whatever the context provider
 * returns at that call.
 */
public final class SharedPreferencesStorage_Factory implements c_2<SharedPreferencesStorage> {
  private final a_2<Context> contextProvider;

  public SharedPreferencesStorage_Factory(
      a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferencesStorage get() {
    return provideInstance(contextProvider);
  }

  public static SharedPreferencesStorage_Factory create(
      a_2<Context> contextProvider) {
    return new SharedPreferencesStorage_Factory(contextProvider);
  }

  public static SharedPreferencesStorage newSharedPreferencesStorage(Context context) {
    return new SharedPreferencesStorage(context);
  }

  public static SharedPreferencesStorage provideInstance(a_2<Context> contextProvider) {
    return new SharedPreferencesStorage(contextProvider.get());
  }
}
