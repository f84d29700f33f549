/*
 * Shows one ticket's message thread and lets the customer reply. newInstance stores the TicketItem
 * in the arguments, and bindViews reads it back to build the thread adapter. It then wires
 * ReplyEditorActionListener, or hides the input when replies are not allowed. After a confirmed
 * reply, TicketReplyObserver sets isUpdateTicketList, and onPause then posts a
 * TicketListRefreshEvent so the list screen can refresh.
 */
package tr.com.cylatix.ui.ticket

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tr.com.cylatix.ViewIds
import tr.com.cylatix.data.model.response.MessageItem
import tr.com.cylatix.data.model.response.TicketItem
import tr.com.cylatix.ui.base.BaseFragment
import tr.com.cylatix.ui.ticket.adapter.TicketThreadAdapter
import tr.com.cylatix.ui.ticket.viewmodel.TicketReplyViewModel
import tr.com.cylatix.util.rxbus.EventBus
import tr.com.cylatix.util.rxbus.TicketListRefreshEvent
import tr.com.cylatix.view.CKImageView
import tr.com.ckcamlibel.R

class TicketReplyFragment : BaseFragment() {

    internal val viewModel: TicketReplyViewModel by lazy {
        getViewModel(TicketReplyViewModel::class.java)
    }
    /**
     * Assigned in bindViews from arguments. bindViews then reads it unconditionally, so the
     * fragment must be built through newInstance.
     */
    internal lateinit var ticketItem: TicketItem
    /**
     * Shared with TicketReplyObserver, which appends confirmed replies to it.
     */
    internal lateinit var ticketReplyAdapter: TicketThreadAdapter
    /**
     * Reply sent but not yet confirmed; ReplyEditorActionListener sets it and TicketReplyObserver
     * reads it.
     */
    internal var lastMessage: MessageItem? = null
    /**
     * Never reset once true, so every later onPause posts another refresh event.
     */
    internal var isUpdateTicketList: Boolean = false

    companion object {

        private const val KEY_TICKET_ITEM = "key.ticket.item"

        fun newInstance(ticketItem: TicketItem): TicketReplyFragment {
            return TicketReplyFragment().also {
                it.arguments = Bundle().apply {
                    putParcelable(KEY_TICKET_ITEM, ticketItem)
                }
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_ticket_reply

    override fun onPause() {
        super.onPause()
        // Posting only after a confirmed reply avoids refreshing the list when the user merely
        // viewed the thread.
        if (isUpdateTicketList) {
            EventBus.post(TicketListRefreshEvent())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun bindViews(view: View) {
        requireView().findViewById<CKImageView>(ViewIds.iv_back).setOnClickListener(
            ReplyBackClickListener(
                this
            )
        )
        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed.
        observeViewModel()
        val args = arguments
        args?.let {
            requireView().findViewById<RecyclerView>(ViewIds.recycler_view).apply {
                ticketItem = args.getParcelable(KEY_TICKET_ITEM)
                ticketReplyAdapter = TicketThreadAdapter(ticketItem)
                adapter = ticketReplyAdapter
                layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            }
        }

        // customerCanReply is nullable, so null is treated like false and hides the input.
        if (ticketItem.customerCanReply == true) {
            requireView().findViewById<EditText>(ViewIds.et_write_apply).setOnEditorActionListener(
                ReplyEditorActionListener(this)
            )
        } else {
            requireView().findViewById<EditText>(ViewIds.et_write_apply).visibility = View.GONE
        }
    }

    private fun observeViewModel() {
        viewModel.ticketReplyResponse.observe(viewLifecycleOwner, TicketReplyObserver(this))
    }
}
