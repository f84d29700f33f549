package tr.com.cylatix.util.rxbus

/**
 * Asks the subscription screen of account id to load its consumption summary.
 */
class SearchQueryEvent(val id: String?)
