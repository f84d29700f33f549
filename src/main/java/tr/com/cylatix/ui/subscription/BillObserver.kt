/*
 * Renders each Bill that the view model's bill detail LiveData emits into the invoice detail
 * fragment's view. It hides the loading curtain, rebuilds the detail sections through the
 * fragment's showBillDetails, fills the amount, due date and account labels, and sets up the pay
 * button, which hands off to PayClickListener for unpaid bills. Every lookup goes through
 * requireView, so this must only run while the fragment's view exists, which registering it
 * against viewLifecycleOwner in subscribeEvents provides.
 */
package tr.com.cylatix.ui.subscription

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import tr.com.cylatix.data.model.response.Bill
import tr.com.cylatix.data.model.response.BillStatus
import tr.com.cylatix.view.CKButton
import tr.com.cylatix.view.CKTextView
import tr.com.ckcamlibel.R

internal class BillObserver(val fragment: InvoiceDetailFragment) : Observer<Bill> {

    override fun onChanged(bill: Bill) {
        val curtain = fragment.requireView().findViewById<RelativeLayout>(R.id.rl_curtain)
        curtain.visibility = View.GONE

        // Clearing first keeps repeated emissions from stacking sections, and showBillDetails
        // treats an empty container as the cue to render its first section expanded.
        fragment.requireView().findViewById<LinearLayout>(R.id.ll_container).removeAllViews()

        bill.billInfos?.let {
            // Only the first BillInfo is shown; an empty list shows none.
            fragment.showBillDetails(it.take(1))
        }

        fragment.requireView().findViewById<CKTextView>(R.id.tv_bill_amount).text = bill.formattedAmount
        fragment.requireView().findViewById<CKTextView>(R.id.tv_bill_due_date).text = bill.dueDate
        fragment.requireView().findViewById<CKTextView>(R.id.tv_account_id).text = bill.accountDetail.id
        fragment.requireView().findViewById<CKTextView>(R.id.tv_bill_title).text = bill.accountDetail.title
        bill.accountDetail.info?.let {
            // Info longer than 80 characters is cut to its first 79 plus an ellipsis, so a
            // 100-character text shows 79 characters then "..."; a null info leaves the label
            // unchanged.
            fragment.requireView().findViewById<CKTextView>(R.id.tv_bill_info).text =
                if (it.length > 80) "${it.substring(0, 79)}..." else it
        }

        if (bill.paymentUrl.isNullOrBlank()) {
            fragment.requireView().findViewById<CKButton>(R.id.btn_pay_bill).isEnabled = false
            fragment.requireView().findViewById<CKButton>(R.id.btn_pay_bill).alpha = .5f
        }

        val btn = fragment.requireView().findViewById<CKButton>(R.id.btn_pay_bill)
        // A paid bill gets a disabled-looking background and a listener that does nothing,
        // replacing any PayClickListener set by an earlier emission.
        if (BillStatus.PAID == bill.billStatus) {
            btn.text = fragment.requireContext().getString(R.string.subscription_paid_the_invoice)
            btn.setBackgroundResource(R.drawable.capsule_shape_disabled)
            btn.setOnClickListener(NoOpClickListener.instance)
        } else {
            btn.setOnClickListener(PayClickListener(this, bill))
        }

        fragment.dismissProgressDialog()
    }
}
