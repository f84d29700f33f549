/*
 * Shows the result of a fast payment query: the address, the display name, and either one row per
 * bill or the response's message, with the queried account id put back in its input field. The
 * account id and the response arrive in the arguments bundle that newInstance builds. bindViews
 * reads them only after it has registered its observers and click listeners. Later responses from
 * the view model go to FastPaymentDetailObserver, which makes the same bills-or-message choice and
 * calls showBills, so both paths draw the screen the same way.
 */
package tr.com.cylatix.ui.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import tr.com.cylatix.ViewIds
import tr.com.cylatix.data.model.response.Bill
import tr.com.cylatix.data.model.response.BillStatus
import tr.com.cylatix.data.model.response.FastPaymentResponse
import tr.com.cylatix.ui.base.BaseFragment
import tr.com.cylatix.util.rxbus.EventBus
import tr.com.cylatix.util.rxbus.ReturnHomeEvent
import tr.com.cylatix.view.CKImageView
import tr.com.cylatix.view.CKTextInputEditText
import tr.com.cylatix.view.CKTextView
import tr.com.ckcamlibel.R

class FastPaymentDetailFragment : BaseFragment() {

    /**
     * Lazy, so getViewModel runs on first access inside bindObservers rather than when the
     * fragment is constructed.
     */
    private val viewModel by lazy {
        getViewModel(FastPaymentViewModel::class.java)
    }
    /**
     * Both stay null until bindViews copies them from the arguments, and they remain null if the
     * fragment was built without newInstance.
     */
    private var fastPaymentResponse: FastPaymentResponse? = null
    private var accountId: String? = null

    fun getAccountId(): String? = accountId

    override fun getLayoutId(): Int = R.layout.fragment_fast_payment_detail

    override fun bindViews(view: View) {
        bindObservers()

        requireView().findViewById<CKImageView>(ViewIds.iv_close)
            .setOnClickListener(CloseScreenClickListener(this))
        requireView().findViewById<CKTextView>(ViewIds.tv_another_search)
            .setOnClickListener(AnotherSearchClickListener(this))

        // A missing arguments bundle leaves both fields null, which skips the header and the bill
        // list and leaves the account field empty.
        arguments?.let {
            fastPaymentResponse = it.getParcelable(KEY_FAST_PAYMENT_RESPONSE)
            accountId = it.getString(KEY_ACCOUNT_ID)
        }

        fastPaymentResponse?.let {
            it.response?.let { payment ->
                requireView().findViewById<CKTextView>(ViewIds.tv_address).text = payment.address
                requireView().findViewById<CKTextView>(ViewIds.tv_display_name).text = payment.displayName

                // The null check runs first so isEmpty never sees null, and an empty list takes
                // the same path as null; for example, bills = [] hides the list and shows
                // payment.message.
                if (payment.bills == null || payment.bills.isEmpty()) {
                    requireView().findViewById<LinearLayout>(ViewIds.ll_bills).visibility = View.GONE
                    requireView().findViewById<CKTextView>(ViewIds.tv_message).visibility = View.VISIBLE
                    requireView().findViewById<CKTextView>(ViewIds.tv_message).text = payment.message
                } else {
                    showBills(payment.bills)
                }
            }
        }

        requireView().findViewById<CKTextInputEditText>(ViewIds.et_account_id)
            .setText(accountId)
    }

    private fun bindObservers() {
        compositeDisposable.addAll(
            EventBus.observe(ReturnHomeEvent::class.java)
                .subscribe(PaymentRefreshConsumer(this))
        )

        viewModel.fastPaymentResponse.observe(
            viewLifecycleOwner,
            FastPaymentDetailObserver(this)
        )
    }

    /**
     * Builds one item_bill_row view per bill, in list order, and appends each to ll_bills, with
     * the bill's status choosing colors and icon.
     */
    fun showBills(bills: List<Bill>) {
        // Cleared first so a repeat call from the observer replaces the rows instead of appending
        // to them. The list shows again in place of a message an earlier response left.
        requireView().findViewById<LinearLayout>(ViewIds.ll_bills).removeAllViews()
        requireView().findViewById<LinearLayout>(ViewIds.ll_bills).visibility = View.VISIBLE
        requireView().findViewById<CKTextView>(ViewIds.tv_message).visibility = View.GONE
        val layoutInflater = LayoutInflater.from(requireContext())
        for (bill in bills) {
            val billRow = layoutInflater.inflate(R.layout.item_bill_row, null, false)
            // The click listener is attached only while the fragment has a context; without one
            // the row is still added but ignores taps.
            if (context != null) {
                billRow.setOnClickListener(
                    InvoiceDetailClickListener(
                        billRow,
                        bill,
                        this,
                        layoutInflater
                    ))
            }
            // These defaults apply to any status other than UNPAID and OVERDUE: secondary text on
            // a white background, a check icon and the primary date color.
            var textColor = R.color.c_secondary
            var background = R.color.white
            var backImage = R.drawable.ic_check
            var dateColor = R.color.c_primary
            val dueDate = bill.displayDate
            // For example, an OVERDUE bill gets the error color on both amount and bill date, the
            // outdated invoice icon and the error rectangle, while an UNPAID one keeps the primary
            // date color.
            when (bill.billStatus) {
                BillStatus.UNPAID -> {
                    textColor = R.color.c_primary
                    background = R.drawable.rectangle_shape_primary
                    backImage = R.drawable.ic_invoice
                }
                BillStatus.OVERDUE -> {
                    textColor = R.color.c_error
                    dateColor = R.color.c_error
                    backImage = R.drawable.ic_invoice_outdated
                    background = R.drawable.rectangle_shape_error
                }
                else -> {
                }
            }

            billRow.findViewById<TextView>(R.id.tv_amount).setTextColor(
                ContextCompat.getColor(
                    billRow.context,
                    textColor
                )
            )
            billRow.findViewById<TextView>(R.id.tv_amount).setBackgroundResource(background)
            billRow.findViewById<ImageView>(R.id.iv_bill_status)
                .setBackgroundResource(backImage)
            billRow.findViewById<TextView>(R.id.tv_bill_date).setTextColor(
                ContextCompat.getColor(
                    billRow.context,
                    dateColor
                )
            )
            // Only tv_bill_date takes dateColor; tv_due_date shows displayDate in the layout's own
            // color.
            billRow.findViewById<TextView>(R.id.tv_bill_date).text = bill.billDate
            billRow.findViewById<TextView>(R.id.tv_due_date).text = dueDate
            billRow.findViewById<TextView>(R.id.tv_amount).text = bill.formattedAmount
            requireView().findViewById<LinearLayout>(ViewIds.ll_bills).addView(billRow)
        }
    }

    companion object {
        private var KEY_ACCOUNT_ID: String = "key.account_id"
        private var KEY_FAST_PAYMENT_RESPONSE: String = "key.fast.payment.response"

        /**
         * Exposes the private viewModel to callers outside the class, as a static method for Java
         * callers.
         */
        @JvmStatic fun viewModelOf(fragment: FastPaymentDetailFragment) = fragment.viewModel

        /**
         * bindViews reads the values back under the same two keys.
         */
        fun newInstance(
            accountId: String,
            fastPaymentResponse: FastPaymentResponse
        ) = FastPaymentDetailFragment().apply {
            val bundle = Bundle().apply {
                putParcelable(KEY_FAST_PAYMENT_RESPONSE, fastPaymentResponse)
                putString(KEY_ACCOUNT_ID, accountId)
            }
            arguments = bundle
        }
    }
}
