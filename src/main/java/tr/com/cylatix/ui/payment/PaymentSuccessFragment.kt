/*
 * Shows the payment-success screen, which takes no arguments. Both the close icon and the close
 * button call the companion's resetPaymentEvents. It resolves this fragment from the clicked view
 * and runs postResetEvents, which calls finishActivity and then posts clear, close and return-home
 * events on the shared EventBus, in that order.
 */
package tr.com.cylatix.ui.payment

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
import tr.com.ckcamlibel.R

class PaymentSuccessFragment : BaseFragment() {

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

        requireView().findViewById<CKButton>(ViewIds.btn_close).setOnClickListener(
            Companion::resetPaymentEvents
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_payment_success
    }

    companion object {
        fun newInstance(): PaymentSuccessFragment {
            val fragment = PaymentSuccessFragment()
            return fragment
        }

        @JvmStatic
        fun resetPaymentEvents(view: View) {
            // findFragment throws IllegalStateException when the view does not belong to a
            // PaymentSuccessFragment, so this listener only works on views inside this fragment's
            // layout.
            view.findFragment<PaymentSuccessFragment>().postResetEvents()
        }
    }
}
