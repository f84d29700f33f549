/*
 * Holds the address lookup result for InformationQueryFragment. fetchSubscriptionAddress
 * subscribes to the REST call, keeps the subscription in the base class's disposable container,
 * and posts the response body to subscriptionAddressResponse.
 */
package tr.com.cylatix.ui.newsubscription

import androidx.lifecycle.MutableLiveData
import tr.com.cylatix.network.api.RestApi
import tr.com.cylatix.data.model.request.SubscriptionAddressRequest
import tr.com.cylatix.data.model.response.SubscriptionAddressResponse
import tr.com.cylatix.ui.base.BaseViewModel
import tr.com.cylatix.util.extension.subscribeUi

class InformationQueryViewModel(private val restApi: RestApi) : BaseViewModel() {

    val subscriptionAddressResponse = MutableLiveData<SubscriptionAddressResponse>()

    fun fetchSubscriptionAddress(subscriptionAddressRequest: SubscriptionAddressRequest) {
        disposable.addAll(restApi.subscriptionAddress(subscriptionAddressRequest)
            .subscribeUi {
                // postValue may be called off the main thread, and observers receive the value on
                // the main thread.
                subscriptionAddressResponse.postValue(it.response)
            })
    }
}
