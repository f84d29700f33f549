package tr.com.cylatix.di.modules;

import androidx.fragment.app.m;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the {@link m} provided by {@link ActivityModule}.
 */
public final class FragmentManagerFactory implements Factory<m> {
  private final ActivityModule module;

  public FragmentManagerFactory(ActivityModule module) {
    this.module = module;
  }

  /**
   * Creates a factory backed by the given module.
   */
  public static FragmentManagerFactory create(ActivityModule module) {
    return new FragmentManagerFactory(module);
  }

  /**
   * Returns {@code module.getSupportFragmentManager()}, failing if it is null.
   */
  public static m provideFragmentManager(ActivityModule instance) {
    // If getSupportFragmentManager returns null, this throws NullPointerException with this
    // message instead of injecting null.
    return Preconditions.checkNotNull(instance.getSupportFragmentManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override 
  public m get() {
    // Asks the module again on every call; this factory caches nothing.
    return provideFragmentManager(module);
  }
}
