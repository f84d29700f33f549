/*
 * Fills one unpaid-bill row from a Bill. It sets the pay button state, the amount, the due date,
 * the account id, info and title, and the click listeners for the row and the account-detail link.
 * Every listener is a new object that holds the bill and this holder, so each bind replaces the
 * listeners left by the previous item shown in a recycled row. The pay button is looked up in both
 * branches because either one may run on a recycled view.
 */
package tr.com.cylatix.ui.home

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import tr.com.cylatix.ViewIds
import tr.com.cylatix.data.model.response.Bill
import tr.com.cylatix.data.model.response.BillStatus
import tr.com.cylatix.view.CKTextView
import tr.com.ckcamlibel.R

class BillViewHolder(itemView: View, val billClickListener: (accountId: String, billId: String) -> Unit) : RecyclerView.ViewHolder(itemView) {

    fun bind(unPaidBill: Bill) {

        // A null or blank paymentUrl dims the pay button to 40% and gives it
        // HomeNoOpClickListener. Both branches set alpha and listener, so a recycled row never
        // keeps the previous bill's state.
        if (unPaidBill.paymentUrl.isNullOrBlank()) {
            itemView.findViewById<CKTextView>(ViewIds.invoice_pay_now)
                    .apply { alpha = 0.4f }
                    .setOnClickListener(HomeNoOpClickListener.INSTANCE)
        } else {
            itemView.findViewById<CKTextView>(ViewIds.invoice_pay_now)
                    .apply { alpha = 1f }
                    .setOnClickListener(BillPayClickListener(unPaidBill, this))
        }

        itemView.findViewById<CKTextView>(ViewIds.tv_invoice_amount).apply {
            text = unPaidBill.formattedAmount
        }

        itemView.findViewById<CKTextView>(ViewIds.tv_invoice_due_date).apply {
            text = unPaidBill.dueDate
            if (unPaidBill.billStatus != null && unPaidBill.billStatus == BillStatus.OVERDUE)
                setTextColor(ContextCompat.getColor(itemView.context, R.color.c_error))
        }

        itemView.findViewById<CKTextView>(ViewIds.tv_invoive_id).apply {
            text = unPaidBill.accountDetail.getFormattedId()
        }

        itemView.findViewById<CKTextView>(ViewIds.tv_account_info).apply {
            text = unPaidBill.accountDetail.info
        }
        itemView.findViewById<CKTextView>(ViewIds.tv_account_title).apply {
            text = unPaidBill.accountDetail.title
        }

        // Android sends taps on child views that have their own listeners, such as the pay button
        // and account-detail link, to those listeners. Taps on the rest of the row reach
        // BillRowClickListener.
        itemView.setOnClickListener(BillRowClickListener(unPaidBill, this))

        // A fresh AccountDetailClickListener is set on every bind, so a recycled row never opens
        // the previous bill's account.
        itemView.findViewById<CKTextView>(ViewIds.invoice_account_detail).setOnClickListener(AccountDetailClickListener(unPaidBill, this))
    }
}
