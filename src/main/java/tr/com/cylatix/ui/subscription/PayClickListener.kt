/*
 * Opens PaymentActivity with the bill's payment URL when the pay button is tapped, starting it
 * from the fragment held by the owning BillObserver.
 */
package tr.com.cylatix.ui.subscription

import android.view.View
import tr.com.cylatix.data.model.response.Bill
import tr.com.cylatix.ui.payment.PaymentActivity

internal class PayClickListener(private val observer: BillObserver, private val bill: Bill) : View.OnClickListener {

    override fun onClick(v: View?) {
        val fragment = observer.fragment
        fragment.startActivity(
                PaymentActivity.newIntent(fragment.view!!.context, paymentUrl = bill.paymentUrl))
    }
}
