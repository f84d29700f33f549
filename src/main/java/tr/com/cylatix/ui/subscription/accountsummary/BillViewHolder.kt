/*
 * Binds one bill to a list row. The row's text color, background, status icon and date color are
 * picked from the bill's status. The bill's dates and formatted amount are written into the row's
 * views. A BillClickListener is then installed, which reports the bill's account id and bill id
 * through the callback given to the constructor. Every styled value is set again on each bind, so
 * a reused row keeps nothing from the previous bill.
 */
package tr.com.cylatix.ui.subscription.accountsummary

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import tr.com.cylatix.ViewIds
import tr.com.cylatix.data.model.response.Bill
import tr.com.cylatix.data.model.response.BillStatus
import tr.com.cylatix.view.CKImageView
import tr.com.cylatix.view.CKTextView
import tr.com.ckcamlibel.R

/**
 * Represents a single bill
 */
class BillViewHolder(itemView: View, val billClickListener: (accountId: String?, billId: String?) -> Unit) :
    RecyclerView.ViewHolder(itemView) {

    fun bind(bill: Bill?) {
        // These defaults remain for any status other than UNPAID or OVERDUE, including a null bill
        // or a null status.
        var textColorRef = R.color.c_secondary
        var statusColorRef = R.color.c_primary
        var backgroundRef = R.color.white
        var iconRef = R.drawable.ic_check
        val dueDateRef = bill?.displayDate

        when (bill?.billStatus) {
            BillStatus.UNPAID -> {
                textColorRef = R.color.c_primary
                statusColorRef = R.color.c_primary
                // In these branches the amount background is a drawable id, but by default it is a
                // color id; setBackgroundResource takes either.
                backgroundRef = R.drawable.rectangle_shape_primary
                iconRef = R.drawable.ic_invoice
            }

            BillStatus.OVERDUE -> {
                textColorRef = R.color.c_error
                statusColorRef = R.color.c_error
                backgroundRef = R.drawable.rectangle_shape_error
                iconRef = R.drawable.ic_invoice_outdated
            }

            else -> Unit
        }

        // The color values are resource ids, so they are resolved against the row's context before
        // they are applied.
        itemView.findViewById<CKTextView>(ViewIds.tv_amount)
            .setTextColor(ContextCompat.getColor(itemView.context, textColorRef))
        itemView.findViewById<CKTextView>(ViewIds.tv_amount).setBackgroundResource(backgroundRef)
        itemView.findViewById<CKImageView>(ViewIds.iv_bill_status).setBackgroundResource(iconRef)
        itemView.findViewById<CKTextView>(ViewIds.tv_bill_date)
            .setTextColor(ContextCompat.getColor(itemView.context, statusColorRef))
        itemView.findViewById<CKTextView>(ViewIds.tv_bill_date).text = bill?.billDate
        itemView.findViewById<CKTextView>(ViewIds.tv_due_date).text = dueDateRef
        itemView.findViewById<CKTextView>(ViewIds.tv_amount).text = bill?.formattedAmount

        // A new listener is attached on every bind, so a click reports the bill currently bound
        // rather than one from a recycled row.
        itemView.setOnClickListener(
            BillClickListener(this, textColorRef, backgroundRef, iconRef, statusColorRef, bill, dueDateRef)
        )
    }
}
