package tr.com.cylatix.util.rxbus

/**
 * Posted to refresh the home screen.
 */
class RefreshEvent
