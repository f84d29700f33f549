package tr.com.cylatix.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Interceptor;
import tr.com.cylatix.data.local.SharedRepository;

/**
 * Dagger factory for the {@link Interceptor} provided by {@link NetworkModule}.
 */
public final class InterceptorFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  /**
   * Held as a provider, so the repository is fetched at get time rather than when this factory is
   * built.
   */
  private final Provider<SharedRepository> sharedRepoProvider;

  public InterceptorFactory(NetworkModule module, Provider<SharedRepository> sharedRepoProvider) {
    this.module = module;
    this.sharedRepoProvider = sharedRepoProvider;
  }

  /**
   * Creates a factory backed by the given module and provider.
   */
  public static InterceptorFactory create(NetworkModule module,
      Provider<SharedRepository> sharedRepoProvider) {
    return new InterceptorFactory(module, sharedRepoProvider);
  }

  /**
   * Returns {@code module.provideAuthInterceptor(sharedRepo)}, failing if it is null.
   */
  public static Interceptor provideInterceptor(NetworkModule instance, SharedRepository sharedRepo) {
    // A null from provideAuthInterceptor throws NullPointerException with this message instead of
    // being injected.
    return Preconditions.checkNotNull(instance.provideAuthInterceptor(sharedRepo), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override 
  public Interceptor get() {
    // Fetches the repository and calls the module again on each get; nothing is cached here.
    return provideInterceptor(module, sharedRepoProvider.get());
  }
}
