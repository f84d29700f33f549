/*
 * Turns each ticket event, as posted by TicketClickListener, into a reply fragment for the event's
 * ticket item, opened from the list with true.
 */
package tr.com.cylatix.ui.ticket

import io.reactivex.functions.Consumer
import tr.com.cylatix.util.rxbus.TicketEvent

internal class TicketEventConsumer(private val fragment: TicketListFragment) : Consumer<TicketEvent> {
    override fun accept(event: TicketEvent) {
        fragment.startFragment(TicketReplyFragment.newInstance(event.ticketItem), true)
    }
}
