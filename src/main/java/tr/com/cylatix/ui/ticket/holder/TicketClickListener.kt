/*
 * Posts a ticket event that carries the item bound at construction. TicketEventConsumer turns that
 * event into opening the item's reply screen.
 */
package tr.com.cylatix.ui.ticket.holder

import android.view.View
import tr.com.cylatix.data.model.response.TicketItem
import tr.com.cylatix.util.rxbus.EventBus
import tr.com.cylatix.util.rxbus.TicketEvent

internal class TicketClickListener(private val ticketItem: TicketItem) : View.OnClickListener {
    override fun onClick(view: View) {
        EventBus.post(TicketEvent(ticketItem))
    }
}
