/*
 * Opens PaymentActivity with the bill's paymentUrl, using the bound row's context. BillViewHolder
 * attaches this listener only when that url is non-blank.
 */
package tr.com.cylatix.ui.home

import android.view.View
import tr.com.cylatix.data.model.response.Bill
import tr.com.cylatix.ui.payment.PaymentActivity

internal class BillPayClickListener(private val bill: Bill, private val holder: BillViewHolder) : View.OnClickListener {

    override fun onClick(view: View) {
        holder.itemView.context.startActivity(PaymentActivity.newIntent(holder.itemView.context, paymentUrl = bill.paymentUrl))
    }
}
