/*
 * Holds one string constant and no state; it only groups that key.
 */
package tr.com.cylatix.ui.home

/**
 * Menu item icon keys that HomeFragment handles itself when the item has no url.
 */
object Endpoint {
    const val ONLINE_APPLICATION_UPDATE = "onlineApplicationUpdate"
}
