package tr.com.cylatix.util.rxbus

/**
 * Posted when a downloaded bill file cannot be written; the invoice detail shows its error state.
 */
class ClearEvent
