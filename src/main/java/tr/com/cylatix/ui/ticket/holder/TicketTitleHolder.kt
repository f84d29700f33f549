/*
 * Binds the header row of a ticket conversation with the ticket's title and status description. It
 * styles the status with an icon, capsule background and text colour, using the same status
 * mapping as the list row. Unlike the list row, it shows the full title and no date, and it sets
 * no click listener.
 */
package tr.com.cylatix.ui.ticket.holder

import androidx.core.content.ContextCompat
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import tr.com.cylatix.ViewIds
import tr.com.cylatix.data.model.response.TicketItem
import tr.com.cylatix.data.model.response.TicketStatus
import tr.com.cylatix.view.CKImageView
import tr.com.cylatix.view.CKTextView
import tr.com.ckcamlibel.R

class TicketTitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bindTitle(ticketItem: TicketItem) {
        val title: CKTextView = itemView.findViewById(ViewIds.tv_ticket_title)
        title.text = ticketItem.title
        val description: CKTextView = itemView.findViewById(ViewIds.tv_ticket_status_description)
        description.text = ticketItem.description
        // A null status, or any status besides CLOSED and ANSWERED, keeps these defaults. ANSWERED
        // swaps only the icon.
        var statusIcon = R.drawable.ic_hourglass
        var statusColor = R.color.c_primary
        var backround = R.drawable.capsule_shape_prominent3
        ticketItem.status?.run {
            when (this) {
                TicketStatus.CLOSED -> {
                    statusIcon = R.drawable.ic_check
                    statusColor = R.color.c_success
                    backround = R.drawable.capsule_shape_main2
                }
                TicketStatus.ANSWERED -> {
                    statusIcon = R.drawable.ic_reply_navy
                }
                else -> {
                }
            }
        }
        val iconField: CKImageView = itemView.findViewById(ViewIds.iv_ticket_status_icon)
        iconField.setBackgroundResource(statusIcon)
        val backroundShape = itemView.findViewById<LinearLayout>(ViewIds.ll_ticket_status)
        backroundShape.setBackgroundResource(backround)
        // This looks up the same view as the description above; only its colour is set here.
        val descriptionField: CKTextView = itemView.findViewById(ViewIds.tv_ticket_status_description)
        descriptionField.setTextColor(ContextCompat.getColor(itemView.context, statusColor))
    }

}
