package tr.com.cylatix.ui.home

import android.view.View
import tr.com.cylatix.data.model.response.Bill

/**
 * Built on every bind and holds that row's bill and view holder.
 */
internal class BillPayClickListener2(private val bill: Bill, private val fragment: BillViewHolder) : View.OnClickListener {

    override fun onClick(view: View) {
    }
}
