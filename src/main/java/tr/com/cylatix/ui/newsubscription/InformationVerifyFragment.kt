/*
 * Shows the address found by the query screen and the number it belongs to, then moves on to the
 * subscription questions. newInstance places the request and the response in the arguments bundle
 * as Parcelables, and bindViews reads them back into the two lateinit fields before filling the
 * views. The verify button's listener receives the fragment itself, and the view model is
 * reachable through viewModelOf. When the view model posts a SubscriptionQuestionsResponse,
 * QuestionsResponseObserver closes the progress dialog and opens SubscriptionQuestionsFragment
 * with the address response and the questions.
 */
package tr.com.cylatix.ui.newsubscription

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import tr.com.cylatix.ViewIds
import tr.com.cylatix.data.model.request.SubscriptionAddressRequest
import tr.com.cylatix.data.model.response.SubscriptionAddressResponse
import tr.com.cylatix.data.model.response.SubscriptionQuestionsResponse
import tr.com.cylatix.ui.base.BaseFragment
import tr.com.cylatix.util.rxbus.EventBus
import tr.com.cylatix.util.rxbus.ToolbarState
import tr.com.cylatix.view.CKButton
import tr.com.cylatix.view.CKTextView
import tr.com.ckcamlibel.R

class InformationVerifyFragment : BaseFragment() {
    companion object Factory {

        private val KEY_ADDRESS_REQUEST = "key.address.request"
        val KEY_ADDRESS_RESPONSE = "key.address.response"

        fun newInstance(
            subscriptionAddressRequest: SubscriptionAddressRequest,
            subscriptionAddressResponse: SubscriptionAddressResponse
        ): InformationVerifyFragment {
            val fragment = InformationVerifyFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_ADDRESS_RESPONSE, subscriptionAddressResponse)
            bundle.putParcelable(KEY_ADDRESS_REQUEST, subscriptionAddressRequest)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Exposes the private viewModel to code outside the class. Calling it creates the view
         * model if the lazy delegate has not run yet.
         */
        @JvmStatic fun viewModelOf(fragment: InformationVerifyFragment) = fragment.viewModel
    }

    /**
     * Both fields are filled only in bindViews, from the arguments. Reading them earlier, or on an
     * instance created without arguments, throws because they are still uninitialized.
     */
    lateinit var subscriptionAddressResponse: SubscriptionAddressResponse
    lateinit var subscriptionAddressRequest: SubscriptionAddressRequest
    private val viewModel by lazy { getViewModel<InformationVerifyViewModel>() }
    override fun getLayoutId(): Int = R.layout.fragment_information_verify
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun bindViews(view: View) {
        EventBus.post(ToolbarState(getString(R.string.new_subscription_verify_information)))
        observeQuestions()
        arguments?.let {
            subscriptionAddressResponse =
                it.getParcelable<SubscriptionAddressResponse>(KEY_ADDRESS_RESPONSE)!!
            subscriptionAddressRequest =
                it.getParcelable<SubscriptionAddressRequest>(KEY_ADDRESS_REQUEST)!!
            // Example: if deviceNo is blank, serviceNo is "555" and accountNo is "777", the screen
            // shows the service-number label and "555". If all three are blank, whichNo and no
            // stay null and both text views receive null.
            var whichNo: String? = null
            var no: String? = null
            subscriptionAddressResponse.apply {
                requireView().findViewById<CKTextView>(ViewIds.tv_address).text = this.address
                // Show the first number the response carries: device, service, then account
                when {
                    !this.deviceNo.isNullOrBlank() -> {
                        whichNo = getString(R.string.new_subscription_device_no)
                        no = this.deviceNo
                    }
                    !this.serviceNo.isNullOrBlank() -> {
                        whichNo = getString(R.string.new_subscription_service_no)
                        no = this.serviceNo
                    }
                    !this.accountNo.isNullOrBlank() -> {
                        whichNo = getString(R.string.new_subscription_account_no)
                        no = this.accountNo
                    }
                }
                // The last-meter-read row is made visible only when lastReadDate is non-null.
                // Otherwise it keeps the visibility set in the layout.
                this.lastReadDate?.let {
                    requireView().findViewById<LinearLayout>(ViewIds.ll_last_meter_read).visibility =
                        View.VISIBLE
                    requireView().findViewById<CKTextView>(ViewIds.tv_last_meter_read).text = it
                }
                requireView().findViewById<CKTextView>(ViewIds.tv_no).text = no
                requireView().findViewById<CKTextView>(ViewIds.tv_which_no).text = whichNo
            }
        }
        requireView().findViewById<CKButton>(ViewIds.btn_verify)
            .setOnClickListener(NewSubscriptionVerifyClickListener(this))
    }

    private fun observeQuestions() {
        viewModel.subscriptionQuestionsResponse.observe(
            viewLifecycleOwner,
            QuestionsResponseObserver(
                this
            )
        )
    }

    private class QuestionsResponseObserver(private val fragment: InformationVerifyFragment) :
        Observer<SubscriptionQuestionsResponse> {
        override fun onChanged(t: SubscriptionQuestionsResponse?) {
            fragment.dismissProgressDialog()
            // The questions screen gets this fragment's stored address response and the posted
            // questions, and it is started with addToBackstack set to false.
            fragment.startFragment(
                SubscriptionQuestionsFragment.newInstance(
                    fragment.subscriptionAddressResponse,
                    t!!
                ), addToBackstack = false
            )
        }
    }
}
