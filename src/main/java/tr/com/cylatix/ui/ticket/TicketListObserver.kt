package tr.com.cylatix.ui.ticket

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tr.com.cylatix.ViewIds
import tr.com.cylatix.data.model.response.TicketResponse
import tr.com.cylatix.ui.ticket.adapter.TicketAdapter

class TicketListObserver constructor(private val fragment: TicketListFragment) :
    Observer<TicketResponse> {
    override fun onChanged(data: TicketResponse) {
        fragment.dismissProgressDialog()
        // A null or empty list shows the empty-state layout. Otherwise it is hidden, and a new adapter and layout
        // manager replace the old ones on every update.
        data.tickets.let {
            if (!it.isNullOrEmpty()) {
                fragment.requireView().findViewById<RecyclerView>(ViewIds.recycler_view).apply {
                    adapter = TicketAdapter(context, it)
                    layoutManager =
                        LinearLayoutManager(fragment.activity, LinearLayoutManager.VERTICAL, false)
                }
                fragment.requireView().findViewById<LinearLayout>(ViewIds.ll_empty_ticket).visibility = View.GONE
            } else {
                fragment.requireView().findViewById<LinearLayout>(ViewIds.ll_empty_ticket).visibility =
                    View.VISIBLE
            }
        }
    }

}
