/*
 * Hosts the main screen: three tab fragments run inside a `FragmentNavigator`, and a bottom
 * navigation bar sits below them. A tap on the bar goes through `NavigationListener` to
 * `multipleStackNavigator.switchTab`. When the navigator changes tab, it reports back through
 * `onIndexChanged`, which moves the bar's selection to match. The bar slides in or out depending
 * on `SessionPrefs.hasCustomer()`. On first creation, a deep link in the launch intent is resolved
 * and started.
 */
package tr.com.cylatix.ui.main

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import tr.com.cylatix.ViewIds
import tr.com.cylatix.deeplink.DeepLinkRouter
import tr.com.cylatix.navigation.FragmentNavigator
import tr.com.cylatix.navigation.NavigatorConfiguration
import tr.com.cylatix.navigation.PositionListener
import tr.com.cylatix.session.SessionPrefs
import tr.com.cylatix.ui.account.AccountHostFragment
import tr.com.cylatix.ui.base.BaseNavigationActivity
import tr.com.cylatix.ui.home.HomeFragment
import tr.com.cylatix.ui.subscription.SubscriptionHostFragment
import tr.com.cylatix.util.extension.setAnimatorListener
import tr.com.cylatix.util.navigator.transaction.NavigatorTransaction
import tr.com.ckcamlibel.R

class MainActivity : BaseNavigationActivity(), PositionListener {

    private lateinit var hostFragmentList: MutableList<Fragment>
    private val viewModel by lazy { getViewModel(MainViewModel::class.java) }
    private val mOnNavigationItemSelectedListener = NavigationListener(this)

    companion object {
        // These indices must match the order in which `onCreate` adds the fragments to
        // `hostFragmentList`.
        private val HOME_TAB = 0
        val homeTab get() = HOME_TAB
        private var SUBSCRIPTION_TAB = 1
        val subscriptionTab get() = SUBSCRIPTION_TAB
        private var ACCOUNT_TAB = 2
        val accountTab get() = ACCOUNT_TAB

        fun createIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java).apply {
                // With `FLAG_ACTIVITY_CLEAR_TOP`, if this activity already exists in the task, the
                // activities above it are finished instead of a new copy being stacked.
                flags = flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        }
    }

    /**
     * Maps a navigator index to its menu item, and any other index returns without touching the
     * bar.
     */
    override fun onIndexChanged(index: Int) {
        val menuItem = when (index) {
            HOME_TAB -> R.id.navigation_home
            SUBSCRIPTION_TAB -> R.id.navigation_dashboard
            ACCOUNT_TAB -> R.id.navigation_notifications
            else -> return
        }
        findViewById<BottomNavigationView>(ViewIds.navigation).selectedItemId = menuItem
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The order of these adds defines the tab indices: 0 is home, 1 is subscription and 2 is
        // account.
        hostFragmentList = mutableListOf()
        hostFragmentList.add(HomeFragment())
        hostFragmentList.add(SubscriptionHostFragment())
        hostFragmentList.add(AccountHostFragment())
        findViewById<BottomNavigationView>(ViewIds.navigation)
            .setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)

        // This runs before this method assigns `multipleStackNavigator`, so a selection set here
        // reaches the listener's safe call before the navigator exists.
        updateBottomNavigation()

        val transaction = NavigatorTransaction.showHide()
        // The navigator starts on the home tab and uses a show/hide transaction between tabs.
        val config = NavigatorConfiguration(HOME_TAB, true, transaction)

        multipleStackNavigator = FragmentNavigator(
            fragmentManager = supportFragmentManager,
            container = R.id.fl_main_fragmentcontainer,
            fragmentList = hostFragmentList,
            positionListener = this,
            configuration = config
        )
        // The link the app was opened with, once (not again when the screen is recreated).
        if (savedInstanceState == null) intent.data?.let { DeepLinkRouter.resolveIntent(this, it)?.let(::startActivity) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Intentionally does not call super, so no instance state is saved.
    }

    /**
     * With a customer, the bar is made opaque and visible and slides back to its resting position
     * over 300 ms. Without one, the bar is reset to home and slides away.
     */
    fun updateBottomNavigation() {
        if (SessionPrefs.hasCustomer()) {
            findViewById<BottomNavigationView>(ViewIds.navigation).apply {
                this.alpha = 1f
                this.visibility = View.VISIBLE
            }
            findViewById<BottomNavigationView>(ViewIds.navigation)
                .animate()
                .translationY(0f)
                .setInterpolator(AccelerateInterpolator())
                .setDuration(300)
                .start()
        } else {

            // Without a customer, home is reselected so that the other tabs stay out of reach once
            // the bar is hidden.
            findViewById<BottomNavigationView>(ViewIds.navigation).selectedItemId = R.id.navigation_home
            // The bar slides down by its own height over 250 ms. If it has not been laid out yet,
            // its height is 0, so it does not move and simply disappears when the animation ends.
            ObjectAnimator.ofFloat(
                findViewById<BottomNavigationView>(ViewIds.navigation),
                "translationY",
                (findViewById<BottomNavigationView>(ViewIds.navigation)).height.toFloat()
            ).apply {
                this.duration = 250
                this.interpolator = AccelerateInterpolator()
                // The bar is set to GONE after the slide so that it no longer takes up layout
                // space.
                setAnimatorListener(end = {
                    findViewById<BottomNavigationView>(ViewIds.navigation).visibility = View.GONE
                })
            }.start()
        }
    }
}
