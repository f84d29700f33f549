/*
 * Tabbed fragment navigation on one container. Each tab keeps a stack of fragment tags: push adds
 * to the current tab and leaves the old top, while switchTab leaves the current top and re-enters
 * the target's top, adding its root on the first visit. tabHistory orders visited tabs so pop can
 * fall back to an earlier tab once a tab is at its root, and positionListener hears each tab
 * change, starting with the initial tab shown at construction.
 */
package tr.com.cylatix.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import tr.com.cylatix.fragment.tag.FragmentTagProvider
import tr.com.cylatix.util.extension.commitAdd
import tr.com.cylatix.util.extension.commitAttach
import tr.com.cylatix.util.extension.commitDetach
import tr.com.cylatix.util.extension.commitHide
import tr.com.cylatix.util.extension.commitRemove
import tr.com.cylatix.util.extension.commitShow
import tr.com.cylatix.util.extension.moveToTop
import tr.com.cylatix.util.navigator.transaction.TransactionType
import java.util.Stack

/**
 * Keeps one back stack of fragments per tab in container. fragmentList holds each tab's root
 * fragment, in tab order. Tabs not on screen are hidden or detached, as the configuration's
 * transaction says, so each keeps its own stack.
 */
class FragmentNavigator(
    private val fragmentManager: FragmentManager,
    private val container: Int,
    private val fragmentList: List<Fragment>,
    private val positionListener: PositionListener,
    private val configuration: NavigatorConfiguration = NavigatorConfiguration()
) {
    private val tagProvider = FragmentTagProvider()

    /** Fragment tags of each tab, the tab's root at the bottom. */
    private val tagStacks: List<Stack<String>> = fragmentList.map { Stack<String>() }

    /** Visited tabs, the current one on top. */
    private val tabHistory = Stack<Int>()

    /**
     * init indexes fragmentList with it, so an out-of-range initialTabIndex throws at
     * construction.
     */
    private var currentTab = configuration.initialTabIndex

    init {
        addFragment(currentTab, fragmentList[currentTab])
        tabHistory.push(currentTab)
        positionListener.onIndexChanged(currentTab)
    }

    /** Shows fragment on top of the current tab's stack. */
    fun push(fragment: Fragment) {
        // Only the current top needs leaving; fragments below it were left when they were covered.
        currentTag()?.let { leave(it) }
        addFragment(currentTab, fragment)
    }

    /** Shows tab tabIndex with the fragment it last showed, or its root the first time. */
    fun switchTab(tabIndex: Int) {
        // Re-selecting the current tab does nothing, not even a positionListener call.
        if (tabIndex == currentTab) return
        currentTag()?.let { leave(it) }
        currentTab = tabIndex
        val tag = currentTag()
        // A stack is empty only before its tab's first visit, since pop and popAll never remove a
        // root.
        if (tag == null) {
            addFragment(tabIndex, fragmentList[tabIndex])
        } else {
            enter(tag)
        }
        // A revisited tab is moved instead of pushed again, so history holds each tab at most
        // once.
        if (tabHistory.contains(tabIndex)) tabHistory.moveToTop(tabIndex) else tabHistory.push(tabIndex)
        positionListener.onIndexChanged(tabIndex)
    }

    /**
     * True while the current tab has more than its root, or another tab to go back to: with
     * alwaysExitFromInitial that is the initial tab, otherwise the previously visited tab.
     */
    fun canPop(): Boolean = when {
        tagStacks[currentTab].size > 1 -> true
        // Example: with alwaysExitFromInitial and initial tab 0, tab 2 at its root can pop back to
        // 0, while tab 0 at its root cannot.
        configuration.alwaysExitFromInitial -> currentTab != configuration.initialTabIndex
        else -> tabHistory.size > 1
    }

    /** Removes the current tab's top fragment, or at its root goes back to the previous tab. */
    fun pop() {
        if (!canPop()) return
        val stack = tagStacks[currentTab]
        if (stack.size > 1) {
            // The top is removed, not hidden, so its state is dropped; the fragment beneath is
            // shown or attached again.
            fragmentManager.commitRemove(stack.pop())
            enter(stack.peek())
        } else if (configuration.alwaysExitFromInitial) {
            // Dropping the current tab first keeps it out of history; switchTab then puts the
            // initial tab on top.
            tabHistory.remove(currentTab)
            switchTab(configuration.initialTabIndex)
        } else {
            // Example: history [0, 1] on tab 1's root becomes [0], and switchTab(0) keeps it [0],
            // so canPop is false afterwards.
            tabHistory.pop()
            switchTab(tabHistory.peek())
        }
    }

    /** Brings every tab back to its root fragment and shows the initial tab. */
    fun reset() {
        popAll(true)
    }

    /**
     * Removes every fragment above each tab's root. With toInitialTab the initial tab is shown
     * afterwards; otherwise the current tab stays, at its root.
     */
    fun popAll(toInitialTab: Boolean) {
        tagStacks.forEachIndexed { index, stack ->
            while (stack.size > 1) {
                fragmentManager.commitRemove(stack.pop())
            }
            // Only the current tab's new top is entered; other tabs keep their root hidden or
            // detached from when it was covered.
            if (index == currentTab && stack.isNotEmpty()) enter(stack.peek())
        }
        if (toInitialTab) {
            // switchTab runs before the history reset and returns early when already on the
            // initial tab; either way history ends holding just that tab.
            switchTab(configuration.initialTabIndex)
            tabHistory.clear()
            tabHistory.push(currentTab)
        }
    }

    private fun currentTag(): String? = tagStacks[currentTab].let { if (it.isEmpty()) null else it.peek() }

    private fun addFragment(tabIndex: Int, fragment: Fragment) {
        val tag = tagProvider.tagFor(fragment)
        fragmentManager.commitAdd(container, fragment, tag)
        // Later hide/detach calls look the fragment up by tag, so the add must have run.
        fragmentManager.executePendingTransactions()
        tagStacks[tabIndex].push(tag)
    }

    private fun leave(tag: String) {
        // Detach destroys the fragment's view but keeps the fragment; hide keeps the view alive.
        when (configuration.defaultNavigatorTransaction.transactionType) {
            TransactionType.ATTACH_DETACH -> fragmentManager.commitDetach(tag)
            TransactionType.SHOW_HIDE -> fragmentManager.commitHide(tag)
        }
    }

    private fun enter(tag: String) {
        when (configuration.defaultNavigatorTransaction.transactionType) {
            TransactionType.ATTACH_DETACH -> fragmentManager.commitAttach(tag)
            TransactionType.SHOW_HIDE -> fragmentManager.commitShow(tag)
        }
    }
}
