/*
 * Collects a service number and a device number, asks the server for the matching subscription
 * address, and opens the verify screen when the answer has no error message. The Go On button's
 * listener checks the input, stores the request in subscriptionAddressRequest, shows a progress
 * dialog and calls the view model. The view model's LiveData then reaches AddressResponseObserver,
 * which closes the dialog and the keyboard. The request must be stored before the fetch, because
 * the observer passes it, together with the response, to InformationVerifyFragment.
 */
package tr.com.cylatix.ui.newsubscription

import android.view.View
import androidx.lifecycle.Observer
import tr.com.cylatix.ViewIds
import tr.com.cylatix.data.model.request.SubscriptionAddressRequest
import tr.com.cylatix.data.model.response.SubscriptionAddressResponse
import tr.com.cylatix.ui.base.BaseActivity
import tr.com.cylatix.ui.base.BaseFragment
import tr.com.cylatix.util.feedback.AlertUtils
import tr.com.cylatix.util.rxbus.EventBus
import tr.com.cylatix.util.rxbus.ToolbarState
import tr.com.cylatix.view.CKButton
import tr.com.cylatix.view.CKTextInputEditText
import tr.com.ckcamlibel.R

class InformationQueryFragment : BaseFragment() {
    companion object Factory {
        fun newInstance(): InformationQueryFragment =
            InformationQueryFragment()
    }

    /**
     * Created on first use, so the click listener and the observer share one view model instance.
     */
    private val queryViewModel by lazy { getViewModel<InformationQueryViewModel>() }
    /**
     * Assigned in this file only by SubmitClickListener, just before each fetch, and read by
     * AddressResponseObserver, so it has to be set before any response arrives.
     */
    lateinit var subscriptionAddressRequest: SubscriptionAddressRequest

    override fun getLayoutId(): Int = R.layout.fragment_information_query

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun bindViews(view: View) {
        EventBus.post(ToolbarState(getString(R.string.new_subscription_query_information)))
        // Observation is tied to viewLifecycleOwner, so it ends when the view is destroyed and is
        // attached again each time bindViews runs for a new view.
        observeAddressResponse()
        requireView().findViewById<CKButton>(ViewIds.btn_go_on)
            .setOnClickListener(SubmitClickListener(this))
    }


    private fun observeAddressResponse() {
        queryViewModel.subscriptionAddressResponse.observe(
            viewLifecycleOwner, AddressResponseObserver(
                this
            )
        )
    }

    private class SubmitClickListener(private val fragment: InformationQueryFragment) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            val serviceNo =
                fragment.requireView().findViewById<CKTextInputEditText>(ViewIds.et_service_no)
                    .getTextTrimmed()
            val deviceNo =
                fragment.requireView().findViewById<CKTextInputEditText>(ViewIds.et_device_no)
                    .getTextTrimmed()

            // Only one number is required. With serviceNo "" and deviceNo "12345", the request is
            // sent with both values as read. When both fields are blank, only the warning dialog
            // is shown and nothing is fetched.
            if (serviceNo.isNullOrBlank() && deviceNo.isNullOrBlank()) {
                AlertUtils.createBaseDialog(
                    fragment.context!!,
                    true,
                    description = fragment.getString(R.string.new_subscription_warn_enter_number)
                ).show()
            } else {
                fragment.subscriptionAddressRequest = SubscriptionAddressRequest(
                    serviceNo = serviceNo,
                    deviceNo = deviceNo
                )
                fragment.showProgressDialog()
                fragment.queryViewModel.fetchSubscriptionAddress(
                    fragment.subscriptionAddressRequest
                )
            }
        }
    }

    private class AddressResponseObserver(private val fragment: InformationQueryFragment) :
        Observer<SubscriptionAddressResponse> {
        override fun onChanged(t: SubscriptionAddressResponse?) {
            fragment.dismissProgressDialog()
            fragment.hideKeyboard()
            // A non-blank errorMessage leaves the user on this screen, with the dialog and
            // keyboard already dismissed. Moving on also requires the hosting activity to be a
            // BaseActivity.
            if (t!!.errorMessage.isNullOrBlank()) {
                if (fragment.activity is BaseActivity) {
                    (fragment.activity as BaseActivity).replaceFragment(
                        InformationVerifyFragment.newInstance(
                            fragment.subscriptionAddressRequest,
                            t
                        )
                    )
                }
            }
        }
    }
}
