package tr.com.cylatix.util.rxbus

/**
 * Posted when a payment result screen closes; the invoice detail reloads on it.
 */
class ClosePaymentEvent
