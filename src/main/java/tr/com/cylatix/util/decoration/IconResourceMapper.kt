/*
 * Maps icon name strings to drawable resource ids.
 */
package tr.com.cylatix.util.decoration

import tr.com.ckcamlibel.R

object IconResourceMapper {
    private const val BILL_INFO = "billInfo"
    private const val CONSUMER_INFO = "consumerInfo"
    private const val METER_INFO = "meterInfo"
    private const val FASTPAYMENT = "fastPayment"
    private const val CONSUMPTION_INFO = "consumptionInfo"
    private const val ACCOUNT_SUBSCRIPTION = "accountSubscription"
    private const val CAMPAIGNS = "campaigns"
    private const val HELP = "help"
    private const val CONSUMPTION_COST_INFO = "consumptionCostInfo"

    /**
     * Matching is exact and case-sensitive against the constants above. Any other name yields 0,
     * the id Android reserves for no resource, so callers need to check for it before loading a
     * drawable.
     */
    fun getIconResource(iconName: String) : Int {
        return when(iconName) {
            BILL_INFO -> R.drawable.ic_info_cyan
            CONSUMER_INFO -> R.drawable.ic_person_cyan
            METER_INFO -> R.drawable.ic_meter_cyan
            FASTPAYMENT -> R.drawable.ic_credit_card
            CONSUMPTION_INFO -> R.drawable.ic_plug_cyan
            ACCOUNT_SUBSCRIPTION -> R.drawable.ic_flash_add
            CAMPAIGNS -> R.drawable.ic_gift
            HELP -> R.drawable.ic_bubble
            CONSUMPTION_COST_INFO -> R.drawable.ic_lira_cyan
            else -> 0
        }
    }
}
