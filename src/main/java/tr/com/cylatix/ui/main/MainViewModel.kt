/*
 * Wraps the `RestApi` calls for the main screen. The login result is posted to the global
 * `EventBus` rather than to LiveData. The initialization result is posted to `init`. Each
 * subscription is added to `disposable`.
 */
package tr.com.cylatix.ui.main

import androidx.lifecycle.MutableLiveData
import tr.com.cylatix.network.api.RestApi
import tr.com.cylatix.data.model.request.CustomerRegistrationRequest
import tr.com.cylatix.data.model.response.InitializationResponse
import tr.com.cylatix.data.model.response.LoginResponse
import tr.com.cylatix.session.SessionPrefs
import tr.com.cylatix.ui.base.BaseViewModel
import tr.com.cylatix.util.extension.subscribeUi
import tr.com.cylatix.util.rxbus.EventBus

class MainViewModel(private val restApi: RestApi) : BaseViewModel() {

    val init: MutableLiveData<InitializationResponse> = MutableLiveData()
    private val loginResponse: MutableLiveData<LoginResponse> = MutableLiveData()

    fun login(loginRequest: CustomerRegistrationRequest) {
        disposable.addAll(subscribeUi(
            restApi.login(loginRequest)
        ) {
            // The `!!` throws a `NullPointerException` inside the callback if the login reply has
            // no `response`.
            EventBus.instance.post(it.response!!)
        })
    }

    fun getVersionInfo(): String {
        // Produces, for example, "v1.1.0 - " followed by whatever `SessionPrefs.environment`
        // holds.
        return "v1.1.0 - ${SessionPrefs.environment}"
    }

    fun initialize() {
        disposable.addAll(subscribeUi(
            restApi.getInitialization()
        ) {
            init.postValue(it.response)
        })
    }
}
