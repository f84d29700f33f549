/*
 * Sends the approval request through RestApi and publishes the response through
 * subscriptionApproveResponse, which the fragment observes.
 */
package tr.com.cylatix.ui.newsubscription

import androidx.lifecycle.MutableLiveData
import tr.com.cylatix.network.api.RestApi
import tr.com.cylatix.data.model.request.SubscriptionAnswerRequest
import tr.com.cylatix.data.model.response.SubscriptionApproveResponse
import tr.com.cylatix.ui.base.BaseViewModel
import tr.com.cylatix.util.extension.subscribeUi

class SubscriptionApproveViewModel constructor(
    private val restApi: RestApi
) : BaseViewModel() {

    val subscriptionApproveResponse = MutableLiveData<SubscriptionApproveResponse>()

    fun approve(subscriptionAnswerRequest: SubscriptionAnswerRequest) {
        // The subscription is kept in disposable from BaseViewModel; only the response field of
        // the result is published, and postValue lets the callback reach main-thread observers.
        disposable.addAll(
            restApi.approveSubscription(subscriptionAnswerRequest)
                .subscribeUi {
                    subscriptionApproveResponse.postValue(it.response)
                }
        )
    }

}
