package tr.com.cylatix.data.model.request

/**
 * Asks for the consumption summary of one account (accountId) and its service agreement (saId).
 */
class ConsumptionSummaryRequest(private val accountId: String?, private val saId: String?)
