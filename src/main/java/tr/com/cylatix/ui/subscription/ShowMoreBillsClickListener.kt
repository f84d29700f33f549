package tr.com.cylatix.ui.subscription

import android.view.View
import tr.com.cylatix.ViewIds
import tr.com.cylatix.view.CKButton

internal class ShowMoreBillsClickListener(private val fragment: InvoiceDetailFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val billDetail = fragment.viewModel.getBillDetailResponse().value
        billDetail?.billInfos?.also {
            // Passes every bill after the first. A list with one entry or none gives an empty list.
            fragment.showBillDetails(it.drop(1))
        }
        val showMoreButton = fragment.requireView().findViewById<CKButton>(ViewIds.btn_more)
        // The button hides after a single use.
        showMoreButton?.visibility = View.GONE
    }

}
