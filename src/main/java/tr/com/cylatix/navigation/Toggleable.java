/*
 * Lets implementers report through isEnabled whether they are currently enabled.
 */
package tr.com.cylatix.navigation;

public interface Toggleable {
    boolean isEnabled();
}
