package tr.com.cylatix.data.model.request

/**
 * Asks for the unpaid bills of one account without logging in.
 */
class FastPaymentRequest(private val accountId: String?)
