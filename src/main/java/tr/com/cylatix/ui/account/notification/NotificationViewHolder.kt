/*
 * Fills one inbox row by writing the push object's style content text into the row's detail text
 * view. The holder keeps no state between binds, so a recycled row shows only the latest item.
 */
package tr.com.cylatix.ui.account.notification

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obsalio.ObsalioPushObject
import tr.com.cylatix.ViewIds
import tr.com.cylatix.view.CKTextView

class NotificationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(obsalioPushObject: ObsalioPushObject) {
        val obsalioPushStyle = obsalioPushObject.pushStyle
        itemView.findViewById<CKTextView>(ViewIds.tv_detail_key).text =
            obsalioPushStyle.contentText
    }
}
