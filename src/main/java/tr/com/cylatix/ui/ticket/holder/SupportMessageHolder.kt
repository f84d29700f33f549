/*
 * Fills a support message row the same way as the customer row: text and date from the message,
 * with the date collapsed to GONE unless the adapter set showDate.
 */
package tr.com.cylatix.ui.ticket.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tr.com.cylatix.ViewIds
import tr.com.cylatix.data.model.response.MessageItem
import tr.com.cylatix.view.CKTextView

class SupportMessageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bindMessage(messageItem: MessageItem) {
        val messageTV: CKTextView = itemView.findViewById(ViewIds.tv_message)
        messageTV.text = messageItem.text
        val dateTV: CKTextView = itemView.findViewById(ViewIds.tv_date)
        dateTV.text = messageItem.date
        dateTV.visibility = if(messageItem.showDate) View.VISIBLE else View.GONE
    }
}
