/*
 * Closes the progress dialog and passes each consumption summary to the fragment's adapter, if one
 * exists; a null summary only closes the dialog.
 */
package tr.com.cylatix.ui.subscription

import androidx.lifecycle.Observer
import tr.com.cylatix.data.model.response.ConsumptionSummaryResponse

internal class ConsumptionSummaryObserver(private val fragment: SubscriptionFragment) : Observer<ConsumptionSummaryResponse> {
    override fun onChanged(consumptionSummaryResponse: ConsumptionSummaryResponse?) {
        fragment.dismissProgressDialog()
        consumptionSummaryResponse?.also {
            fragment.subscriptionAdapter?.setConsumptionSummary(it)
        }
    }

}
