/*
 * Each click asks the new-ticket fragment to submit its ticket; the view is ignored.
 */
package tr.com.cylatix.ui.ticket

import android.view.View

internal class SendClickListener(private val fragment: NewTicketFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.submitTicket()
    }
}
