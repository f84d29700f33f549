package tr.com.cylatix.util.rxbus

/**
 * Posted when a bill's detail is asked for; carries the bill's account number.
 */
class PaymentEvent(val accountNumber: String?)
