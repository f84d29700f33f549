/*
 * Immutable navigator settings with defaults: start tab index 0, exit flag off, attach/detach
 * transactions.
 */
package tr.com.cylatix.navigation

import tr.com.cylatix.util.navigator.transaction.NavigatorTransaction

data class NavigatorConfiguration(
    val initialTabIndex: Int = 0,
    val alwaysExitFromInitial: Boolean = false,
    val defaultNavigatorTransaction: NavigatorTransaction = NavigatorTransaction.attachDetach()
)
