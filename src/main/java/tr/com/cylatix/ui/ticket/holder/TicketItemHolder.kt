/*
 * Binds one row of the ticket list. It sets the title, status description and date as text, then
 * picks a status icon, capsule background and description colour from the ticket status. Tapping
 * the row is handled by a TicketClickListener built around the bound ticket.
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

class TicketItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bindTicket(ticketItem: TicketItem) {
        val title: CKTextView = itemView.findViewById(ViewIds.tv_ticket_title)
        // Titles longer than 27 characters get three dots appended after the full text.
        title.text = if (ticketItem.title.length > 27) ticketItem.title + "..." else ticketItem.title
        val description: CKTextView = itemView.findViewById(ViewIds.tv_ticket_status_description)
        description.text = ticketItem.description
        val date: CKTextView = itemView.findViewById(ViewIds.tv_ticket_date)
        date.text = ticketItem.date
        // These defaults cover a null status and every status other than CLOSED and ANSWERED.
        // CLOSED replaces all three values, while ANSWERED replaces only the icon.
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
        val descriptionField: CKTextView = itemView.findViewById(ViewIds.tv_ticket_status_description)
        descriptionField.setTextColor(ContextCompat.getColor(itemView.context, statusColor))
        // A new listener is set on each bind, so a recycled row responds for the ticket it
        // currently shows.
        itemView.setOnClickListener(TicketClickListener(ticketItem))
    }

}
