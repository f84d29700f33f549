package tr.com.cylatix.util.rxbus

/**
 * Asks the subscription pager to show the account at position.
 */
class PageSelectEvent(val position: Int)
