package tr.com.cylatix.navigation;

/**
 * Marker interface.
 */
public interface Navigable {
}
