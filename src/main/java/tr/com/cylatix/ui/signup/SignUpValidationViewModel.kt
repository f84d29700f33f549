/*
 * Sends a sign-up validation request through the REST API and publishes each answer in
 * validateRegisterResponse, which the screen observes. The subscription is added to the disposable
 * inherited from the base view model.
 */
package tr.com.cylatix.ui.signup

import androidx.lifecycle.MutableLiveData
import tr.com.cylatix.network.api.RestApi
import tr.com.cylatix.data.model.request.RegisterRequest
import tr.com.cylatix.data.model.response.ValidateRegisterResponse
import tr.com.cylatix.ui.base.BaseViewModel
import tr.com.cylatix.util.extension.subscribeUi

class SignUpValidationViewModel(private val restApi: RestApi) : BaseViewModel() {

    /**
     * LiveData keeps only the last posted value, so an observer that attaches later receives the
     * latest response at once.
     */
    val validateRegisterResponse = MutableLiveData<ValidateRegisterResponse>()

    fun validateRegister(registerRequest: RegisterRequest) {
        // Each call adds another subscription to disposable. postValue delivers the response to
        // observers on the main thread.
        disposable.addAll(restApi.validateRegister(registerRequest).subscribeUi {
            validateRegisterResponse.postValue(it)
        })
    }
}
