/*
 * Each click opens a fresh new-ticket fragment from the ticket list, passing true to
 * startFragment.
 */
package tr.com.cylatix.ui.ticket

import android.view.View

internal class NewTicketClickListener(private val fragment: TicketListFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.startFragment(NewTicketFragment.newInstance(), true)
    }
}
