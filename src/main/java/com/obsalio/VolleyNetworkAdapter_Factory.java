/*
 * Dagger factory for VolleyNetworkAdapter that needs only a Context. get() and provideInstance
 * read the Context provider on each call and construct a new adapter every time.
 * newVolleyNetworkAdapter builds one directly from a supplied Context.
 */
package com.obsalio;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VolleyNetworkAdapter_Factory implements Factory<VolleyNetworkAdapter> {
  private final Provider<Context> contextProvider;

  public VolleyNetworkAdapter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VolleyNetworkAdapter get() {
    return provideInstance(contextProvider);
  }

  public static VolleyNetworkAdapter_Factory create(Provider<Context> contextProvider) {
    return new VolleyNetworkAdapter_Factory(contextProvider);
  }

  public static VolleyNetworkAdapter newVolleyNetworkAdapter(Context context) {
    return new VolleyNetworkAdapter(context);
  }

  public static VolleyNetworkAdapter provideInstance(Provider<Context> contextProvider) {
    return new VolleyNetworkAdapter(contextProvider.get());
  }
}
