/*
 * Declaration order gives ATTACH_DETACH ordinal 0 and SHOW_HIDE ordinal 1.
 */
package tr.com.cylatix.util.navigator.transaction

/**
 * How the navigator swaps tab fragments: attach/detach them, or show/hide them.
 */
enum class TransactionType {
    ATTACH_DETACH, SHOW_HIDE
}
