/*
 * Fills a service point row with the item's name and type and makes the row clickable through
 * ServicePointClickListener.
 */
package tr.com.cylatix.ui.servicepoint

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tr.com.cylatix.ViewIds
import tr.com.cylatix.data.model.response.ServicePointItem
import tr.com.cylatix.view.CKTextView

class ServicePointViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(servicePointItem: ServicePointItem) {
        with(itemView) {
            findViewById<CKTextView>(ViewIds.tv_name).text = servicePointItem.name
            findViewById<CKTextView>(ViewIds.tv_type).text = servicePointItem.type
            // Reset on every bind, so a recycled row drops its previous item's listener.
            setOnClickListener(ServicePointClickListener(servicePointItem))
        }
    }
}
