/*
 * On a reply result, clears the input field, dismisses progress and shows a success dialog with
 * the server's text. The dialog callback appends the fragment's lastMessage to the thread adapter
 * and sets isUpdateTicketList, so the fragment posts a list refresh when paused.
 */
package tr.com.cylatix.ui.ticket

import android.widget.EditText
import androidx.lifecycle.Observer
import tr.com.cylatix.ViewIds
import tr.com.cylatix.data.model.response.TicketReplyResponse
import tr.com.cylatix.util.feedback.AlertUtils
import tr.com.cylatix.util.feedback.AlertUtils.DialogType

class TicketReplyObserver constructor(private val fragment: TicketReplyFragment) :
    Observer<TicketReplyResponse> {
    override fun onChanged(data: TicketReplyResponse) {
        fragment.requireView().findViewById<EditText>(ViewIds.et_write_apply).text = null
        fragment.dismissProgressDialog()
        AlertUtils.createBaseDialog(
            fragment.context,
            false,
            null,
            description = data.text,
            dialogType = DialogType.success
        ) {
            // The sent message appears in the thread only after the user acknowledges the dialog.
            fragment.ticketReplyAdapter.addMessage(fragment.lastMessage)
            fragment.isUpdateTicketList = true
        }.show()
    }

}
