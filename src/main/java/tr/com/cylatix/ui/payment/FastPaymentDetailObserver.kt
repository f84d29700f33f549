/*
 * Redraws FastPaymentDetailFragment each time the view model publishes a response: a null or empty
 * bill list hides the list and shows the response message, and any other list rebuilds the rows
 * through showBills.
 */
package tr.com.cylatix.ui.payment

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import tr.com.cylatix.ViewIds
import tr.com.cylatix.data.model.response.FastPaymentResponse
import tr.com.cylatix.view.CKTextView

class FastPaymentDetailObserver(
    private val fragment: FastPaymentDetailFragment,
) : Observer<FastPaymentResponse> {
    override fun onChanged(t: FastPaymentResponse) {
        if (t.response.bills == null || t.response.bills.isNullOrEmpty()) {
            fragment.requireView().findViewById<LinearLayout>(ViewIds.ll_bills).visibility = View.GONE
            fragment.requireView().findViewById<CKTextView>(ViewIds.tv_message).visibility = View.VISIBLE
            fragment.requireView().findViewById<CKTextView>(ViewIds.tv_message).text = t.response.message
        } else {
            fragment.showBills(t.response.bills)
        }
    }
}
