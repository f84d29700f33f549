/*
 * Supplies the OkHttpClient to Dagger by handing an interceptor and an HttpLoggingInterceptor to
 * NetworkModule.provideOkHttpClient. get() resolves both from their providers on each call and
 * passes them to the static provideOkHttpClient, which rejects a null result. The static method
 * can also be called directly with interceptors that are already built, skipping the providers.
 */
package tr.com.cylatix.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Dagger factory for the {@link OkHttpClient} provided by {@link NetworkModule}.
 */
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Interceptor> interceptorProvider;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public OkHttpClientFactory(NetworkModule module, Provider<Interceptor> interceptorProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
  }

  /**
   * Creates a factory backed by the given module and providers.
   */
  public static OkHttpClientFactory create(NetworkModule module, Provider<Interceptor> interceptorProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    return new OkHttpClientFactory(module, interceptorProvider, httpLoggingInterceptorProvider);
  }

  /**
   * Returns {@code module.provideOkHttpClient(interceptor, httpLoggingInterceptor)}, failing if it is null.
   */
  public static OkHttpClient provideOkHttpClient(NetworkModule instance, Interceptor interceptor,
      HttpLoggingInterceptor httpLoggingInterceptor) {
    // A null from provideOkHttpClient raises a NullPointerException with this message instead of
    // injecting null.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(interceptor, httpLoggingInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override 
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so the interceptor provider is queried before the
    // logging interceptor provider.
    return provideOkHttpClient(module, interceptorProvider.get(), httpLoggingInterceptorProvider.get());
  }
}
