/*
 * Starting a fragment pushes it onto multipleStackNavigator, and back or pop requests pop it,
 * falling back to finishing or default back handling when nothing can be popped. Most methods use
 * !!, so the navigator must be assigned first.
 */
package tr.com.cylatix.ui.base

import tr.com.cylatix.navigation.FragmentNavigator

open class BaseNavigationActivity : BaseActivity() {

    var multipleStackNavigator: FragmentNavigator? = null

    override fun startFragment(fragment: BaseFragment, addToBackStack: Boolean) {
        multipleStackNavigator!!.push(fragment)
    }

    fun switchTab(tabIndex: Int) {
        multipleStackNavigator!!.switchTab(tabIndex)
    }

    override fun popFragmentOrFinish() {
        multipleStackNavigator?.let { if (it.canPop()) it.pop() else finish() }
    }

    /**
     * Without a navigator, back presses are ignored entirely.
     */
    override fun onBackPressed() {
        if (multipleStackNavigator != null) {
            if (multipleStackNavigator!!.canPop()) {
                multipleStackNavigator?.pop()
            } else {
                super.onBackPressed()
            }
        }
    }

    fun resetStack() {
        multipleStackNavigator!!.reset()
    }

    fun popAllStacks() {
        multipleStackNavigator!!.popAll(false)
    }
}
