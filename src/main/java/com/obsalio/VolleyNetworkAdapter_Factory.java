package com.obsalio;

import android.content.Context;

import d.a.c_2;

import e.a.a_2;

/**
 * get() returns a new VolleyNetworkAdapter each time, built from the current context provider
 * value.
 */
public final class VolleyNetworkAdapter_Factory implements c_2<VolleyNetworkAdapter> {
  private final a_2<Context> contextProvider;

  public VolleyNetworkAdapter_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VolleyNetworkAdapter get() {
    return provideInstance(contextProvider);
  }

  public static VolleyNetworkAdapter_Factory create(a_2<Context> contextProvider) {
    return new VolleyNetworkAdapter_Factory(contextProvider);
  }

  public static VolleyNetworkAdapter newVolleyNetworkAdapter(Context context) {
    return new VolleyNetworkAdapter(context);
  }

  public static VolleyNetworkAdapter provideInstance(a_2<Context> contextProvider) {
    return new VolleyNetworkAdapter(contextProvider.get());
  }
}
