/*
 * Fetches the ticket list from the REST API and publishes only its inner response on the tickets
 * LiveData, tracking the subscription in the inherited disposable.
 */
package tr.com.cylatix.ui.ticket.viewmodel

import androidx.lifecycle.MutableLiveData
import tr.com.cylatix.network.api.RestApi
import tr.com.cylatix.data.model.response.TicketResponse
import tr.com.cylatix.ui.base.BaseViewModel
import tr.com.cylatix.util.extension.subscribeUi

class TicketListViewModel(private val restApi: RestApi) : BaseViewModel() {
    val tickets = MutableLiveData<TicketResponse>()

    /**
     * Each call sends a fresh request. postValue lets the result be set from a non-main thread.
     */
    fun loadTickets() {
        disposable.addAll(restApi.getTickets().subscribeUi {
            tickets.postValue(it.response)
        })
    }
}
