/*
 * Supplies the RestApi to Dagger by handing an OkHttpClient and a SharedRepository to
 * NetworkModule.provideRestApi. get() takes both dependencies from their providers on each call,
 * then passes them to the static provideApiService, which rejects a null result. The static method
 * can also be called directly with dependencies that are already built, skipping the providers.
 */
package tr.com.cylatix.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import tr.com.cylatix.data.local.SharedRepository;
import tr.com.cylatix.network.api.RestApi;

/**
 * Dagger factory for the {@link RestApi} provided by {@link NetworkModule}.
 */
public final class ApiServiceFactory implements Factory<RestApi> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<SharedRepository> sharedRepoProvider;

  public ApiServiceFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<SharedRepository> sharedRepoProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.sharedRepoProvider = sharedRepoProvider;
  }

  /**
   * Creates a factory backed by the given module and providers.
   */
  public static ApiServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<SharedRepository> sharedRepoProvider) {
    return new ApiServiceFactory(module, okHttpClientProvider, sharedRepoProvider);
  }

  /**
   * Returns {@code module.provideRestApi(okHttpClient, sharedRepo)}, failing if it is null.
   */
  public static RestApi provideApiService(NetworkModule instance, OkHttpClient okHttpClient,
      SharedRepository sharedRepo) {
    // A null from provideRestApi raises a NullPointerException with this message, so null never
    // reaches an injection site.
    return Preconditions.checkNotNull(instance.provideRestApi(okHttpClient, sharedRepo), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override 
  public RestApi get() {
    // Both providers are queried on every call; whether they return shared or fresh instances
    // depends on how they were bound.
    return provideApiService(module, okHttpClientProvider.get(), sharedRepoProvider.get());
  }
}
