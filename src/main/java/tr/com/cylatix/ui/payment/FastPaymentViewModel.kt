/*
 * Holds the latest fast payment response for the fragments that observe it. fetchFastPayment
 * starts the REST call, keeps the subscription in the base class's disposable and publishes the
 * result into fastPaymentResponse.
 */
package tr.com.cylatix.ui.payment

import androidx.lifecycle.MutableLiveData
import tr.com.cylatix.network.api.RestApi
import tr.com.cylatix.data.model.request.FastPaymentRequest
import tr.com.cylatix.data.model.response.FastPaymentResponse
import tr.com.cylatix.ui.base.BaseViewModel
import tr.com.cylatix.util.extension.subscribeUi

class FastPaymentViewModel(private val restApi: RestApi) : BaseViewModel() {

    val fastPaymentResponse = MutableLiveData<FastPaymentResponse>()

    fun fetchFastPayment(fastPaymentRequest: FastPaymentRequest) {
        disposable.addAll(
            restApi.getFastPayment(fastPaymentRequest)
                .subscribeUi {
                    // postValue may be called off the main thread; if two results arrive before
                    // the main thread runs, observers see only the later one.
                    fastPaymentResponse.postValue(it)
                }
        )
    }
}
