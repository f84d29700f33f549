/*
 * Fetches service points for a city and county and publishes the inner response through
 * servicePoint for observers such as ServicePointObserver.
 */
package tr.com.cylatix.ui.servicepoint

import androidx.lifecycle.MutableLiveData
import tr.com.cylatix.network.api.RestApi
import tr.com.cylatix.data.model.request.LocationRequest
import tr.com.cylatix.data.model.response.ServicePointResponse
import tr.com.cylatix.ui.base.BaseViewModel
import tr.com.cylatix.util.extension.subscribeUi

class ServicePointViewModel(private val restApi: RestApi) : BaseViewModel() {

    val servicePoint: MutableLiveData<ServicePointResponse> = MutableLiveData()

    fun fetchServicePoint(servicePointRequest: LocationRequest) {
        disposable.addAll(
            subscribeUi(restApi.getServicePoints(servicePointRequest)) {
                // postValue hands the value to the main thread, so the callback's thread does not
                // matter.
                servicePoint.postValue(it.response)
            }
        )
    }

}
