/*
 * Sends a reply for a ticket and exposes the server's inner response on ticketReplyResponse.
 */
package tr.com.cylatix.ui.ticket.viewmodel

import androidx.lifecycle.MutableLiveData
import tr.com.cylatix.network.api.RestApi
import tr.com.cylatix.data.model.request.IdQuestionAnswerRequest
import tr.com.cylatix.data.model.response.TicketReplyResponse
import tr.com.cylatix.ui.base.BaseViewModel
import tr.com.cylatix.util.extension.subscribeUi

class TicketReplyViewModel(private val restApi: RestApi) : BaseViewModel() {
    val ticketReplyResponse = MutableLiveData<TicketReplyResponse>()

    /**
     * The request object is passed to the API unchanged. Repeated calls each add a new
     * subscription to the shared disposable.
     */
    fun sendTicketReply(ticketReplyRequest: IdQuestionAnswerRequest) {
        disposable.addAll(restApi.sendTicketReply(ticketReplyRequest).subscribeUi {
            ticketReplyResponse.postValue(it.response)
        })
    }
}
