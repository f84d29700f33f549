/*
 * Shows the payment-failure screen with an optional error message passed in through its arguments.
 * newInstance stores the message in a Bundle under PaymentSuccessActivity.errorMessageKey, and
 * bindViews reads it back into the error text view. The close icon and the go-back button both go
 * through the companion's resetPaymentEvents. That method finds the owning fragment from the
 * clicked view and runs postResetEvents, which calls finishActivity and then posts clear, close
 * and return-home events on the shared EventBus, in that order.
 */
package tr.com.cylatix.ui.payment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.findFragment
import tr.com.cylatix.ViewIds
import tr.com.cylatix.ui.base.BaseFragment
import tr.com.cylatix.util.rxbus.ClearPaymentEvent
import tr.com.cylatix.util.rxbus.ClosePaymentEvent
import tr.com.cylatix.util.rxbus.EventBus
import tr.com.cylatix.util.rxbus.ReturnHomeEvent
import tr.com.cylatix.view.CKButton
import tr.com.cylatix.view.CKImageView
import tr.com.cylatix.view.CKTextView
import tr.com.ckcamlibel.R

class PaymentFailFragment : BaseFragment() {

    private fun postResetEvents() {
        finishActivity()
        EventBus.instance.post(ClearPaymentEvent())
        EventBus.instance.post(ClosePaymentEvent())
        EventBus.instance.post(ReturnHomeEvent())
    }

    override fun bindViews(view: View) {
        requireView().findViewById<CKImageView>(ViewIds.iv_close).setOnClickListener(
            Companion::resetPaymentEvents
        )

        requireView().findViewById<CKButton>(ViewIds.btn_go_back).setOnClickListener(
            Companion::resetPaymentEvents
        )

        arguments?.also {
            val errorMessage = it.getString(PaymentSuccessActivity.errorMessageKey)
            // A null message leaves the error view with whatever text the layout already gives it.
            errorMessage?.let {
                requireView().findViewById<CKTextView>(ViewIds.tv_error_message).text = errorMessage
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_payment_fail
    }

    companion object {
        fun newInstance(errorMessage: String?): PaymentFailFragment {
            val fragment = PaymentFailFragment()
            val bundle = Bundle()
            bundle.putString(PaymentSuccessActivity.errorMessageKey, errorMessage)
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun resetPaymentEvents(view: View) {
            view.findFragment<PaymentFailFragment>().postResetEvents()
        }
    }
}
