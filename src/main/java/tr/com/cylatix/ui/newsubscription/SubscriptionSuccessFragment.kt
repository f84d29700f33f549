/*
 * Shows the outcome of an approved subscription. The approval response arrives as a parcelable
 * argument, and its message fills the text view. A non-blank payment URL hides the close button
 * and shows a pay button wired to PaymentClickListener. The toolbar gets the completion title, and
 * its close action posts a clear-payment event.
 */
package tr.com.cylatix.ui.newsubscription

import android.os.Bundle
import android.view.View
import tr.com.cylatix.ViewIds
import tr.com.cylatix.data.model.response.SubscriptionApproveResponse
import tr.com.cylatix.ui.base.BaseFragment
import tr.com.cylatix.util.rxbus.ClearPaymentEvent
import tr.com.cylatix.util.rxbus.EventBus
import tr.com.cylatix.util.rxbus.ToolbarState
import tr.com.cylatix.view.CKButton
import tr.com.cylatix.view.CKTextView
import tr.com.ckcamlibel.R

class SubscriptionSuccessFragment : BaseFragment() {

    /**
     * Set in bindViews from the arguments. PaymentClickListener reads it on a pay click; reading
     * it before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var subscriptionApproveResponse: SubscriptionApproveResponse

    companion object Factory {
        private var KEY_APPROVE_RESPONSE = "key.approve.response"

        fun newInstance(subscriptionApproveResponse: SubscriptionApproveResponse): SubscriptionSuccessFragment {
            val fragment = SubscriptionSuccessFragment()

            val bundle = Bundle()
            bundle.putParcelable(KEY_APPROVE_RESPONSE, subscriptionApproveResponse)
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private val closeButtonClick = {
        EventBus.post(ClearPaymentEvent())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_subscription_success
    }

    override fun bindViews(view: View) {
        EventBus.post(ToolbarState(getString(R.string.new_subscription_application_completed), false, closeButtonClick))
        arguments?.let {
            // The !! throws if the argument is missing, so the fragment has to be built through
            // newInstance.
            subscriptionApproveResponse = it.getParcelable(KEY_APPROVE_RESPONSE)!!
            requireView().findViewById<CKTextView>(ViewIds.tv_message).text = subscriptionApproveResponse.message
            subscriptionApproveResponse.paymentUrl?.let {
                // A null or blank URL leaves both buttons as they were.
                if (!it.isNullOrBlank()) {
                    requireView().findViewById<CKButton>(ViewIds.btn_close).visibility = View.GONE
                    requireView().findViewById<CKButton>(ViewIds.btn_pay).visibility = View.VISIBLE
                    requireView().findViewById<CKButton>(ViewIds.btn_pay).setOnClickListener(PaymentClickListener(this))
                }
            }
        }

        // The close listener is attached even when the close button was hidden above.
        requireView().findViewById<CKButton>(ViewIds.btn_close).setOnClickListener(NewSubscriptionCloseClickListener(this))
    }
}
