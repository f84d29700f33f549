package tr.com.cylatix.util.rxbus

/**
 * Posted when a payment result screen returns; the fast payment detail reloads on it.
 */
class ReturnHomeEvent
