/*
 * Shows one summary info pair, with the entry's key as the title and its value beside it.
 */
package tr.com.cylatix.ui.subscription.accountsummary

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tr.com.cylatix.ViewIds
import tr.com.cylatix.view.CKTextView

/**
 * To display summary info pairs
 */
class InfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * A null entry sets both texts to null.
     */
    fun bind(entry: Map.Entry<String, String>?) {
        itemView.findViewById<CKTextView>(ViewIds.tv_info_title).text = entry?.key
        itemView.findViewById<CKTextView>(ViewIds.tv_info_value).text = entry?.value
    }
}
