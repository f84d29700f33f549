/*
 * On each refresh event, the list first shows its progress dialog and then asks its view model to
 * load the tickets again.
 */
package tr.com.cylatix.ui.ticket

import io.reactivex.functions.Consumer
import tr.com.cylatix.util.rxbus.TicketListRefreshEvent

internal class TicketListRefreshConsumer(private val fragment: TicketListFragment) : Consumer<TicketListRefreshEvent> {
    override fun accept(event: TicketListRefreshEvent) {
        fragment.showProgressDialog()
        fragment.viewModel.loadTickets()
    }
}
