package tr.com.cylatix.di.modules;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the {@link Context} provided by {@link ActivityModule}.
 */
public final class ContextFactory implements Factory<Context> {
  private final ActivityModule module;

  public ContextFactory(ActivityModule module) {
    this.module = module;
  }

  /**
   * Creates a factory backed by the given module.
   */
  public static ContextFactory create(ActivityModule module) {
    return new ContextFactory(module);
  }

  /**
   * Returns {@code module.provideActivity()}, failing if it is null.
   */
  public static Context provideContext(ActivityModule instance) {
    // If provideActivity returns null, this throws NullPointerException with this message, so null
    // never reaches an injection site.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override 
  public Context get() {
    // Asks the module again on every call; nothing is cached here.
    return provideContext(module);
  }
}
