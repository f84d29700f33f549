/*
 * Handles the pay button on the success screen. It opens the payment activity with the approval's
 * payment URL, posts a clear-payment event, then finishes the host activity.
 */
package tr.com.cylatix.ui.newsubscription

import tr.com.cylatix.ui.payment.PaymentActivity
import tr.com.cylatix.util.rxbus.ClearPaymentEvent
import tr.com.cylatix.util.rxbus.EventBus

class PaymentClickListener(private val fragment: SubscriptionSuccessFragment): android.view.View.OnClickListener {
   override fun onClick(v: android.view.View) {
      // The context!! call throws if the fragment is no longer attached when the click arrives.
      fragment.startActivity(PaymentActivity.newIntent(fragment.context!!, paymentUrl = fragment.subscriptionApproveResponse.paymentUrl))
      EventBus.post(ClearPaymentEvent())
      fragment.finishActivity()
   }
}
