/*
 * Wraps a TransactionType. Factory hands out one shared instance per type, and data-class equality
 * compares only that type.
 */
package tr.com.cylatix.util.navigator.transaction

data class NavigatorTransaction(val transactionType: TransactionType) {

    companion object Factory {
        private val ATTACH_DETACH: NavigatorTransaction =
            NavigatorTransaction(TransactionType.ATTACH_DETACH)
        private val SHOW_HIDE: NavigatorTransaction =
            NavigatorTransaction(TransactionType.SHOW_HIDE)

        fun attachDetach() = ATTACH_DETACH
        fun showHide() = SHOW_HIDE
    }
}
