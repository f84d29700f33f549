/*
 * Fetches applications from RestApi and publishes the result through the applications LiveData,
 * adding the subscription to the base class's disposable container.
 */
package tr.com.cylatix.ui.applications

import androidx.lifecycle.MutableLiveData
import tr.com.cylatix.network.api.RestApi
import tr.com.cylatix.data.model.response.ApplicationResponse
import tr.com.cylatix.ui.base.BaseViewModel
import tr.com.cylatix.util.extension.subscribeUi

class ApplicationViewModel(private val restApi: RestApi) : BaseViewModel() {

    val applications = MutableLiveData<ApplicationResponse>()

    fun loadApplications() {
        disposable.addAll(
            restApi.getApplications()
                .subscribeUi {
                    // postValue delivers the value on the main thread, whatever thread this
                    // callback runs on.
                    applications.postValue(it.response)
                }
        )
    }
}
