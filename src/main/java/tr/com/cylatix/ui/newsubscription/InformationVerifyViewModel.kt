/*
 * Holds the subscription questions for InformationVerifyFragment. fetchSubscriptionQuestions sends
 * the address request, keeps the subscription in the base class's disposable container, and posts
 * the response body to subscriptionQuestionsResponse.
 */
package tr.com.cylatix.ui.newsubscription

import androidx.lifecycle.MutableLiveData
import tr.com.cylatix.network.api.RestApi
import tr.com.cylatix.data.model.request.SubscriptionAddressRequest
import tr.com.cylatix.data.model.response.SubscriptionQuestionsResponse
import tr.com.cylatix.ui.base.BaseViewModel
import tr.com.cylatix.util.extension.subscribeUi

class InformationVerifyViewModel(private val restApi: RestApi) : BaseViewModel() {

    val subscriptionQuestionsResponse = MutableLiveData<SubscriptionQuestionsResponse>()

    fun fetchSubscriptionQuestions(subscriptionAddressRequest: SubscriptionAddressRequest) {
        disposable.addAll(restApi.subscriptionQuestions(subscriptionAddressRequest)
            .subscribeUi {
                // postValue may be called off the main thread. Observers receive the value on the
                // main thread, and values posted in quick succession may be delivered only as the
                // last one.
                subscriptionQuestionsResponse.postValue(it.response)
            })
    }
}
