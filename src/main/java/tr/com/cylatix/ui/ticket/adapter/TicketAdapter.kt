/*
 * Shows a flat list of tickets, one row per TicketItem. Each row inflates item_ticket and is
 * filled by TicketItemHolder.bindTicket with the ticket at that position. The list is held by
 * reference and never changed here.
 */
package tr.com.cylatix.ui.ticket.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tr.com.cylatix.data.model.response.TicketItem
import tr.com.cylatix.ui.ticket.holder.TicketItemHolder
import tr.com.ckcamlibel.R

class TicketAdapter(
        context: Context?, private val tickets: List<TicketItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Created on first use, so the context is only read when the first row is built.
     */
    private val inflater: LayoutInflater by lazy { LayoutInflater.from(context) }
    override fun getItemCount(): Int {
        return tickets.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = inflater.inflate(R.layout.item_ticket, parent, false)
        return TicketItemHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TicketItemHolder).bindTicket(tickets[position])
    }
}
