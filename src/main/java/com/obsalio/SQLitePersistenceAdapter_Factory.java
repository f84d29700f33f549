/*
 * Dagger factory for SQLitePersistenceAdapter that takes a Context provider and a Gson provider.
 * get() and provideInstance read both providers on each call and construct a new adapter every
 * time. Each adapter opens the database and starts its own single-thread executor.
 * newSQLitePersistenceAdapter builds one directly from values the caller already holds.
 */
package com.obsalio;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SQLitePersistenceAdapter_Factory implements Factory<SQLitePersistenceAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public SQLitePersistenceAdapter_Factory(
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SQLitePersistenceAdapter get() {
    return provideInstance(contextProvider, gsonProvider);
  }

  public static SQLitePersistenceAdapter_Factory create(
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new SQLitePersistenceAdapter_Factory(contextProvider, gsonProvider);
  }

  public static SQLitePersistenceAdapter newSQLitePersistenceAdapter(Context context,
      Gson gson) {
    return new SQLitePersistenceAdapter(context, gson);
  }

  public static SQLitePersistenceAdapter provideInstance(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new SQLitePersistenceAdapter(contextProvider.get(), gsonProvider.get());
  }
}
