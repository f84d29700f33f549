/*
 * Callback interface reporting a changed position as an integer index.
 */
package tr.com.cylatix.navigation;

public interface PositionListener {
    void onIndexChanged(int index);
}
