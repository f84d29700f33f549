/*
 * Handles taps on the bottom bar. On Lollipop and later, the status bar is tinted with the primary
 * colour for home and white for the other tabs. The tapped item is then mapped to its tab index on
 * `MainActivity`'s navigator.
 */
package tr.com.cylatix.ui.main

import android.graphics.Color
import android.os.Build
import android.view.MenuItem
import com.google.android.material.bottomnavigation.BottomNavigationView
import tr.com.ckcamlibel.R

internal class NavigationListener(private val activity: MainActivity) :
    BottomNavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.window.statusBarColor =
                if (item.itemId == R.id.navigation_home) activity.resources.getColor(R.color.c_primary) else Color.WHITE
        }


        when (item.itemId) {
            R.id.navigation_home -> {
                // If `multipleStackNavigator` is not set yet, no tab switch happens, but `true`
                // still lets the bar show the selection.
                activity.multipleStackNavigator?.switchTab(MainActivity.homeTab)
                return true
            }
            R.id.navigation_dashboard -> {
                activity.multipleStackNavigator?.switchTab(MainActivity.subscriptionTab)
                return true
            }
            R.id.navigation_notifications -> {
                activity.multipleStackNavigator?.switchTab(MainActivity.accountTab)
                return true
            }
        }
        // An unknown item returns `false`, so the bar keeps its previous selection, although the
        // status bar colour has already changed.
        return false
    }
}
