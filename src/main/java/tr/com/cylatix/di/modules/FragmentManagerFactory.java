package tr.com.cylatix.di.modules;

import androidx.fragment.app.FragmentManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the {@link FragmentManager} provided by {@link ActivityModule}.
 */
public final class FragmentManagerFactory implements Factory<FragmentManager> {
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
   * Returns {@code module.provideFragmentManager()}, failing if it is null.
   */
  public static FragmentManager provideFragmentManager(ActivityModule instance) {
    // If provideFragmentManager returns null, this throws NullPointerException with this
    // message instead of injecting null.
    return Preconditions.checkNotNull(instance.provideFragmentManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override 
  public FragmentManager get() {
    // Asks the module again on every call; this factory caches nothing.
    return provideFragmentManager(module);
  }
}
