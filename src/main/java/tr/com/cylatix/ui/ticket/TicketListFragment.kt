/*
 * Lists the user's tickets and opens the new-ticket flow. bindViews subscribes to ticket and
 * refresh events on the EventBus, shows progress and asks the view model to load tickets.
 * TicketListObserver renders the result and dismisses the progress dialog. The bus subscriptions
 * live in compositeDisposable and are cleared only in onDestroy, so they span the view's
 * recreation.
 */
package tr.com.cylatix.ui.ticket

import android.view.View
import tr.com.cylatix.ViewIds
import tr.com.cylatix.ui.base.BaseFragment
import tr.com.cylatix.ui.ticket.viewmodel.TicketListViewModel
import tr.com.cylatix.util.rxbus.EventBus
import tr.com.cylatix.util.rxbus.TicketEvent
import tr.com.cylatix.util.rxbus.TicketListRefreshEvent
import tr.com.cylatix.view.CKButton
import tr.com.cylatix.view.CKImageView
import tr.com.ckcamlibel.R

class TicketListFragment : BaseFragment() {
    internal val viewModel: TicketListViewModel by lazy {
        getViewModel(TicketListViewModel::class.java)
    }

    companion object {
        fun newInstance(): TicketListFragment = TicketListFragment()
    }

    override fun getLayoutId() = R.layout.fragment_ticket_list

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }

    override fun bindViews(view: View) {
        // Observers are bound before loadTickets, and the progress shown here is dismissed by
        // TicketListObserver when tickets arrive.
        bindObservers()
        showProgressDialog()
        viewModel.loadTickets()
        requireView().findViewById<CKImageView>(ViewIds.iv_back).setOnClickListener(
            BackClickListener(
                this
            )
        )
        requireView().findViewById<CKButton>(ViewIds.btn_new_ticket).setOnClickListener(
            NewTicketClickListener(
                this
            )
        )
    }

    private fun bindObservers() {
        compositeDisposable.addAll(
            EventBus.observe(TicketEvent::class.java).subscribe(TicketEventConsumer(this))
        )
        compositeDisposable.addAll(
            EventBus.observe(TicketListRefreshEvent::class.java).subscribe(TicketListRefreshConsumer(
                this
            ))
        )
        // The fragment itself, not viewLifecycleOwner, is the lifecycle owner here, unlike
        // TicketReplyFragment.
        viewModel.tickets.observe(this, TicketListObserver(this))
    }
}
