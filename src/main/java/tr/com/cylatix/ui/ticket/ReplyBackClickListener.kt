/*
 * Sends the ticket reply fragment back when clicked; the view is not read.
 */
package tr.com.cylatix.ui.ticket

import android.view.View

internal class ReplyBackClickListener(private val fragment: TicketReplyFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.navigateBack()
    }
}
