package tr.com.cylatix.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Dagger factory for the {@link HttpLoggingInterceptor} provided by {@link NetworkModule}.
 */
public final class LoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final NetworkModule module;

  public LoggingInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  /**
   * Creates a factory backed by the given module.
   */
  public static LoggingInterceptorFactory create(NetworkModule module) {
    return new LoggingInterceptorFactory(module);
  }

  /**
   * Returns {@code module.provideLoggingInterceptor()}, failing if it is null.
   */
  public static HttpLoggingInterceptor provideLoggingInterceptor(NetworkModule instance) {
    // A null from provideLoggingInterceptor throws NullPointerException with this message instead
    // of being injected.
    return Preconditions.checkNotNull(instance.provideLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override 
  public HttpLoggingInterceptor get() {
    // Calls the module on every request, so each call may build a new interceptor unless the
    // module caches.
    return provideLoggingInterceptor(module);
  }
}
