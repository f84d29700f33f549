package tr.com.cylatix.di.modules;

import androidx.fragment.app.FragmentManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the {@link FragmentManager} provided by {@link FragmentModule}.
 */
public final class ActivityFragmentManagerFactory implements Factory<FragmentManager> {
  private final FragmentModule module;

  public ActivityFragmentManagerFactory(FragmentModule module) {
    this.module = module;
  }

  /**
   * Creates a factory backed by the given module.
   */
  public static ActivityFragmentManagerFactory create(FragmentModule module) {
    return new ActivityFragmentManagerFactory(module);
  }

  /**
   * Returns {@code module.provideChildFragmentManager()}, failing if it is null.
   */
  public static FragmentManager provideFragmentManager(FragmentModule instance) {
    // If provideChildFragmentManager returns null, this throws NullPointerException with this message
    // instead of injecting null.
    return Preconditions.checkNotNull(instance.provideChildFragmentManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override 
  public FragmentManager get() {
    // Asks the module again on every call; this factory caches nothing.
    return provideFragmentManager(module);
  }
}
