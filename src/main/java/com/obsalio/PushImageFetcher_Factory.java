/*
 * Supplies PushImageFetcher instances for a Dagger component from a Context provider. Each get
 * call reads the provider and builds a new fetcher. newPushImageFetcher builds one from a given
 * Context without a provider.
 */
package com.obsalio;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushImageFetcher_Factory implements Factory<PushImageFetcher> {
  private final Provider<Context> contextProvider;

  public PushImageFetcher_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PushImageFetcher get() {
    return provideInstance(contextProvider);
  }

  public static PushImageFetcher_Factory create(Provider<Context> contextProvider) {
    return new PushImageFetcher_Factory(contextProvider);
  }

  public static PushImageFetcher provideInstance(Provider<Context> contextProvider) {
    // The fetcher keeps the Context it receives, so the Context returned by the provider stays
    // referenced for the fetcher's lifetime.
    return new PushImageFetcher(contextProvider.get());
  }

  public static PushImageFetcher newPushImageFetcher(Context context) {
    return new PushImageFetcher(context);
  }
}
