package tr.com.cylatix.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import tr.com.cylatix.data.local.SharedRepository;

/**
 * Dagger factory for the {@link SharedRepository} provided by {@link AppModule}.
 */
public final class SharedRepositoryFactory implements Factory<SharedRepository> {
  private final AppModule module;

  public SharedRepositoryFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Creates a factory backed by the given module.
   */
  public static SharedRepositoryFactory create(AppModule module) {
    return new SharedRepositoryFactory(module);
  }

  /**
   * Returns {@code module.provideSharedRepository()}, failing if it is null.
   */
  public static SharedRepository provideSharedRepo(AppModule instance) {
    // If provideSharedRepository returns null, this throws NullPointerException with this message
    // instead of injecting null.
    return Preconditions.checkNotNull(instance.provideSharedRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override 
  public SharedRepository get() {
    // Calls provideSharedRepository on every request, so any single-instance rule must come from
    // the module or a scope.
    return provideSharedRepo(module);
  }
}
