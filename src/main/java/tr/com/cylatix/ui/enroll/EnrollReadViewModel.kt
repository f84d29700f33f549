/*
 * Runs the account lookup call and exposes its result as LiveData for EnrollReadObserver.
 */
package tr.com.cylatix.ui.enroll

import androidx.lifecycle.MutableLiveData
import tr.com.cylatix.network.api.RestApi
import tr.com.cylatix.data.model.request.AccountLookupRequest
import tr.com.cylatix.data.model.response.EnrollReadResponse
import tr.com.cylatix.ui.base.BaseViewModel
import tr.com.cylatix.util.extension.subscribeUi

class EnrollReadViewModel(
        private val restApi: RestApi
) : BaseViewModel() {

    val enrollReadResponse = MutableLiveData<EnrollReadResponse>()

    fun enrollRead(enrollReadRequest: AccountLookupRequest) {
        // addAll registers the subscription with the view model's disposable container.
        disposable.addAll(
                restApi.enrollRead(enrollReadRequest)
                        .subscribeUi {
                            // postValue lets this callback run off the main thread, and observers
                            // receive only the inner response, not the wrapper.
                            enrollReadResponse.postValue(it.response)
                        }
        )
    }


}
