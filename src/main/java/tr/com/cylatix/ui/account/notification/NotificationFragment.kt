/*
 * Fetches the push notification inbox when the view is bound and shows it as a list, or shows an
 * empty-inbox panel when there is nothing to list. bindViews builds a filter, opens the progress
 * dialog and starts the fetch with the fragment as the callback. onFetchInbox stores the result,
 * closes the dialog and fills the list.
 */
package tr.com.cylatix.ui.account.notification

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obsalio.Obsalio
import com.obsalio.ObsalioError
import com.obsalio.ObsalioInbox
import com.obsalio.ObsalioInboxFilter
import tr.com.cylatix.ViewIds
import tr.com.cylatix.ui.base.BaseFragment
import tr.com.cylatix.view.CKImageView
import tr.com.ckcamlibel.R

class NotificationFragment : BaseFragment(), ObsalioInbox.ObsalioInboxFetchCallback,
    ObsalioInbox.ObsalioInboxStatusCallback {

    companion object {
        fun newInstance() = NotificationFragment()
    }

    /**
     * Latest inbox from the fetch callback; null before the callback runs or when the fetch
     * returns none.
     */
    private var inbox: ObsalioInbox? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun bindViews(view: View) {
        val builder: ObsalioInboxFilter.Builder = ObsalioInboxFilter.Builder()
        builder.status(3)
        // Only this one page is requested; nothing here asks for later pages.
        builder.pageSize(15) //limit
        showProgressDialog()

        Obsalio.fetchInbox(builder.build(), this)

        requireView().findViewById<CKImageView>(ViewIds.iv_back).setOnClickListener {
            navigateBack()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_push_inbox

    /**
     * The error argument is not read, so a failed fetch that returns no inbox shows the empty
     * panel. The progress dialog is closed before the view check, so it closes even when the view
     * is gone.
     */
    override fun onFetchInbox(inbox: ObsalioInbox?, error: ObsalioError?) {
        this.inbox = inbox
        dismissProgressDialog()
        // The answer can come after the user has left and the view is gone.
        if (view == null) return
        if (this.inbox?.pushObjects().isNullOrEmpty()) {
            requireView().findViewById<LinearLayout>(ViewIds.ll_empty_inbox).visibility =
                View.VISIBLE
        } else {
            // The non-null assertions rest on the empty check just above, which covers both a null
            // inbox and a null or empty list.
            requireView().findViewById<RecyclerView>(ViewIds.recycler_view).adapter = NotificationAdapter(
                requireView().findViewById<RecyclerView>(ViewIds.recycler_view).context,
                this@NotificationFragment.inbox!!.pushObjects()!!
            )
            requireView().findViewById<RecyclerView>(ViewIds.recycler_view).layoutManager =
                LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        }
    }

    override fun onSetStatusInbox(error: ObsalioError?) {
        // Status updates are not handled
    }
}
