/*
 * Reacts to an approval result by closing the progress dialog opened on submit and moving to the
 * success screen with that result.
 */
package tr.com.cylatix.ui.newsubscription

import androidx.lifecycle.Observer
import tr.com.cylatix.data.model.response.SubscriptionApproveResponse

internal class ApproveResponseObserver(private val fragment: SubscriptionApproveFragment) :
    Observer<SubscriptionApproveResponse> {
    override fun onChanged(subscriptionApproveResponse: SubscriptionApproveResponse) {
        fragment.dismissProgressDialog()
        fragment.startFragment(
            SubscriptionSuccessFragment.newInstance(subscriptionApproveResponse)
        )
    }
}
