/*
 * Fills a consumption row with the item's bill date, display date and amount as given.
 */
package tr.com.cylatix.ui.subscription.accountsummary

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tr.com.cylatix.ViewIds
import tr.com.cylatix.data.model.response.ConsumptionItem
import tr.com.cylatix.view.CKTextView

class ConsumptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each property is read through a safe call, so a null item sets all three texts to null.
     */
    fun bind(item: ConsumptionItem?) {
        itemView.findViewById<CKTextView>(ViewIds.tv_bill_date).text = item?.billDate
        itemView.findViewById<CKTextView>(ViewIds.tv_display_date).text = item?.displayDate
        itemView.findViewById<CKTextView>(ViewIds.tv_amount).text = item?.amount
    }
}
