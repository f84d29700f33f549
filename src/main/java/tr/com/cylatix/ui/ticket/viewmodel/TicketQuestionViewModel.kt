/*
 * Wraps three independent ticket-question calls: listing questions, fetching one question for a
 * question/answer pair, and creating a ticket from a map of answers. Each call subscribes through
 * subscribeUi, adds the subscription to the inherited disposable, and posts only the inner
 * response to its own LiveData. The methods share no state except that disposable, so the class
 * enforces no call order between them.
 */
package tr.com.cylatix.ui.ticket.viewmodel

import androidx.lifecycle.MutableLiveData
import tr.com.cylatix.network.api.RestApi
import tr.com.cylatix.data.model.request.QuestionAnswerMapRequest
import tr.com.cylatix.data.model.request.QuestionAnswerPairRequest
import tr.com.cylatix.data.model.response.CreateTicketResponse
import tr.com.cylatix.data.model.response.TicketQuestionResponse
import tr.com.cylatix.data.model.response.TicketQuestionsResponse
import tr.com.cylatix.ui.base.BaseViewModel
import tr.com.cylatix.util.extension.subscribeUi

class TicketQuestionViewModel(private val restApi: RestApi) : BaseViewModel() {
    val ticketQuestions = MutableLiveData<TicketQuestionsResponse>()
    /**
     * Holds the latest question returned by requestTicketQuestion. A later call replaces it.
     */
    val ticketQuestion = MutableLiveData<TicketQuestionResponse>()
    val createTicketResponse = MutableLiveData<CreateTicketResponse>()

    /**
     * The result is observable on createTicketResponse, not returned to the caller.
     */
    fun createTicket(createTicketRequest: QuestionAnswerMapRequest) {
        disposable.addAll(restApi.createTicket(createTicketRequest).subscribeUi {
            createTicketResponse.postValue(it.response)
        })
    }

    fun requestTicketQuestion(ticketQuestionRequest: QuestionAnswerPairRequest) {
        disposable.addAll(restApi.getTicketQuestion(ticketQuestionRequest).subscribeUi {
            ticketQuestion.postValue(it.response)
        })
    }

    fun loadTicketQuestions() {
        disposable.addAll(restApi.getTicketQuestions().subscribeUi {
            ticketQuestions.postValue(it.response)
        })
    }
}
