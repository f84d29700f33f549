package tr.com.cylatix.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import tr.com.cylatix.util.feedback.AlertDisplay;

/**
 * Dagger factory for the {@link AlertDisplay} provided by {@link AppModule}.
 */
public final class FeedbackFactory implements Factory<AlertDisplay> {
  private final AppModule module;

  public FeedbackFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Creates a factory backed by the given module.
   */
  public static FeedbackFactory create(AppModule module) {
    return new FeedbackFactory(module);
  }

  /**
   * Returns {@code module.provideFeedbackSender()}, failing if it is null.
   */
  public static AlertDisplay provideFeedback(AppModule instance) {
    // If provideFeedbackSender returns null, this throws NullPointerException with this message
    // instead of injecting null.
    return Preconditions.checkNotNull(instance.provideFeedbackSender(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override 
  public AlertDisplay get() {
    // Calls provideFeedbackSender on every request; this factory keeps no instance.
    return provideFeedback(module);
  }
}
