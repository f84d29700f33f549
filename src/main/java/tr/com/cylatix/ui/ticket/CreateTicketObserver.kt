/*
 * Reacts to a create-ticket result by dismissing the progress dialog and showing a success dialog
 * with the server's text. The dialog's callback navigates back and posts a TicketListRefreshEvent,
 * which TicketListFragment subscribes to.
 */
package tr.com.cylatix.ui.ticket

import androidx.lifecycle.Observer
import tr.com.cylatix.data.model.response.CreateTicketResponse
import tr.com.cylatix.util.feedback.AlertUtils
import tr.com.cylatix.util.feedback.AlertUtils.DialogType
import tr.com.cylatix.util.rxbus.EventBus
import tr.com.cylatix.util.rxbus.TicketListRefreshEvent

class CreateTicketObserver constructor(private val fragment: NewTicketFragment) :
    Observer<CreateTicketResponse> {
    override fun onChanged(data: CreateTicketResponse) {
        fragment.dismissProgressDialog()
        AlertUtils.createBaseDialog(
            fragment.context!!, false, null, description = data.text,
            dialogType = DialogType.success
        ) {
            fragment.navigateBack()
            EventBus.post(TicketListRefreshEvent())
        }.show()
    }

}
