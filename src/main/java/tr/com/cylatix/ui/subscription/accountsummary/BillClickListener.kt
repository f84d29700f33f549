package tr.com.cylatix.ui.subscription.accountsummary

import android.view.View
import tr.com.cylatix.data.model.response.Bill

/**
 * Passes the clicked bill's account id and bill id to the holder's click listener
 */
internal class BillClickListener(
    val holder: BillViewHolder,
    val textColorRef: Int,
    val backgroundRef: Int,
    val iconRef: Int,
    val statusColorRef: Int,
    val bill: Bill?,
    val dueDateRef: String?
) : View.OnClickListener {
    /**
     * Only the two ids are used; a null bill or account detail yields null ids.
     */
    override fun onClick(view: View?) {
        holder.billClickListener(bill?.accountDetail?.id, bill?.id)
    }
}
