package tr.com.cylatix.di.component;

/**
 * Core dependencies for all activities
 */
public interface ActivityDependencies extends CoreComponent {
}
