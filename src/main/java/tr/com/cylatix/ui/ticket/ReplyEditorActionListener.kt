/*
 * Handles the keyboard's "done" action in TicketReplyFragment's reply field. It shows progress,
 * hides the keyboard, stores the trimmed text as the fragment's lastMessage with the customer as
 * author, and sends it through the view model for the current ticket's id. TicketReplyObserver
 * later shows that stored message in the thread once the reply succeeds.
 */
package tr.com.cylatix.ui.ticket

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import tr.com.cylatix.ViewIds
import tr.com.cylatix.data.model.request.IdQuestionAnswerRequest
import tr.com.cylatix.data.model.response.Author
import tr.com.cylatix.data.model.response.MessageItem

class ReplyEditorActionListener constructor(private val fragment: TicketReplyFragment) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only IME_ACTION_DONE is consumed; any other action returns false and is left to the
        // default handling.
        return when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                fragment.showProgressDialog()
                fragment.hideKeyboard()
                val text = fragment.requireView().findViewById<EditText>(ViewIds.et_write_apply)
                // Overwritten on every send, so only the latest pending message is what the
                // observer appends.
                fragment.lastMessage = MessageItem(
                    text.text.toString().trim(),
                    null,
                    Author.Customer
                )
                // The request body carries the reply as a single "text" entry.
                val answerMap = linkedMapOf<String, Any?>()
                answerMap["text"] = fragment.lastMessage?.text
                fragment.viewModel.sendTicketReply(
                    IdQuestionAnswerRequest(
                        fragment.ticketItem.id,
                        answerMap
                    )
                )
                return true
            }
            else -> false
        }
    }

}
