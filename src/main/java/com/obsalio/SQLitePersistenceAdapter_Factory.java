package com.obsalio;

import android.content.Context;

import com.google.gson.j;

import d.a.c_2;

import e.a.a_2;

/**
 * Each get() creates a new adapter, and each adapter opens the database and starts its own worker
 * thread.
 */
public final class SQLitePersistenceAdapter_Factory implements c_2<SQLitePersistenceAdapter> {
  private final a_2<Context> contextProvider;

  private final a_2<j> gsonProvider;

  public SQLitePersistenceAdapter_Factory(
      a_2<Context> contextProvider,
      a_2<j> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SQLitePersistenceAdapter get() {
    return provideInstance(contextProvider, gsonProvider);
  }

  public static SQLitePersistenceAdapter_Factory create(
      a_2<Context> contextProvider,
      a_2<j> gsonProvider) {
    return new SQLitePersistenceAdapter_Factory(contextProvider, gsonProvider);
  }

  public static SQLitePersistenceAdapter newSQLitePersistenceAdapter(Context context,
      j gson) {
    return new SQLitePersistenceAdapter(context, gson);
  }

  public static SQLitePersistenceAdapter provideInstance(a_2<Context> contextProvider,
      a_2<j> gsonProvider) {
    // Each provider is asked once per adapter built.
    return new SQLitePersistenceAdapter(contextProvider.get(), gsonProvider.get());
  }
}
