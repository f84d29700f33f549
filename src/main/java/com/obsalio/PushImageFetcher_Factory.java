package com.obsalio;

import android.content.Context;

import d.a.c_2;

import e.a.a_2;

public final class PushImageFetcher_Factory implements c_2<PushImageFetcher> {
  private final a_2<Context> contextProvider;

  public PushImageFetcher_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PushImageFetcher get() {
    return provideInstance(contextProvider);
  }

  public static PushImageFetcher_Factory create(a_2<Context> contextProvider) {
    return new PushImageFetcher_Factory(contextProvider);
  }

  /**
   * Each call builds a new fetcher with the context the provider returns at that moment.
   */
  public static PushImageFetcher provideInstance(a_2<Context> contextProvider) {
    return new PushImageFetcher(contextProvider.get());
  }

  /**
   * Builds a fetcher directly from a context, with no provider involved.
   */
  public static PushImageFetcher newPushImageFetcher(Context context) {
    return new PushImageFetcher(context);
  }
}
