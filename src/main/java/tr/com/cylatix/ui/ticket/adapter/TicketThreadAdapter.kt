/*
 * Lays out one ticket's conversation. Row 0 is a header with the ticket's title and status, and
 * each later row is one message, drawn as a customer or support row depending on its author.
 * getItemViewType picks the row kind, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder sets date flags before binding. addMessage appends to the TicketItem's own
 * message list, so this adapter and any other holder of that TicketItem share the same list.
 */
package tr.com.cylatix.ui.ticket.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tr.com.cylatix.data.model.response.Author
import tr.com.cylatix.data.model.response.MessageItem
import tr.com.cylatix.data.model.response.TicketItem
import tr.com.cylatix.ui.ticket.holder.CustomerMessageHolder
import tr.com.cylatix.ui.ticket.holder.SupportMessageHolder
import tr.com.cylatix.ui.ticket.holder.TicketTitleHolder
import tr.com.ckcamlibel.R

class TicketThreadAdapter(
        private val ticketItem: TicketItem
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TYPE_TITLE = 1
    private val TYPE_CUSTOMER = 2
    private val TYPE_SUPPORT = 3

    override fun getItemCount(): Int {
        // The extra row is the header, so an empty message list still yields one row.
        return ticketItem.messageList.size + 1
    }
    /**
     * A null item is ignored. Otherwise every row is rebound, which recomputes row kinds and date
     * flags.
     */
    fun addMessage(item: MessageItem?) {
        item?.run {
            ticketItem.messageList.add(this)
            notifyDataSetChanged()
        }
    }

    override fun getItemViewType(position: Int): Int {
        if(position == 0) {
            return TYPE_TITLE
        } else {
            // The message index is the position minus one because of the header; for example,
            // position 3 reads messageList[2].
            return if(ticketItem.messageList.get(position - 1).author == Author.Customer) TYPE_CUSTOMER else TYPE_SUPPORT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder : RecyclerView.ViewHolder ?= when(viewType) {
            TYPE_TITLE -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_ticket_reply_title, parent, false)
                TicketTitleHolder(itemView)
            }
            TYPE_CUSTOMER -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_ticket_customer_message, parent, false)
                CustomerMessageHolder(itemView)
            }
            TYPE_SUPPORT -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_ticket_support_message, parent, false)
                SupportMessageHolder(itemView)
            }
            else -> null
        }
        // Only a view type outside the three constants reaches this branch.
        if (viewHolder == null) {
            throw UninitializedPropertyAccessException("lateinit property viewHolder has not been initialized")
        } else {
            return viewHolder
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        // the date is shown on the first message and wherever it differs from the previous message
        if(position == 1) {
            ticketItem.messageList[0].showDate = true
        } else if(position > 1 && !ticketItem.messageList[position - 2].date.equals(ticketItem.messageList[position - 1].date)) {
            ticketItem.messageList[position - 1].showDate = true
        }
        when(type) {
            TYPE_TITLE -> (holder as TicketTitleHolder).bindTitle(ticketItem)
            TYPE_CUSTOMER -> (holder as CustomerMessageHolder).bindMessage(ticketItem.messageList[position - 1])
            TYPE_SUPPORT -> (holder as SupportMessageHolder).bindMessage(ticketItem.messageList[position - 1])
        }
    }
}
