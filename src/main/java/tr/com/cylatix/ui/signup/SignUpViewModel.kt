/*
 * Runs the two signup calls and publishes each result through its own LiveData: validateRegister
 * feeds sendSmsResponse and register feeds registerResponse. Both keep their subscriptions in the
 * base class's disposable.
 */
package tr.com.cylatix.ui.signup

import androidx.lifecycle.MutableLiveData
import tr.com.cylatix.network.api.RestApi
import tr.com.cylatix.data.model.request.RegisterRequest
import tr.com.cylatix.data.model.response.RegisterResponse
import tr.com.cylatix.data.model.response.ValidateRegisterResponse
import tr.com.cylatix.ui.base.BaseViewModel
import tr.com.cylatix.util.extension.subscribeUi

class SignUpViewModel(private val restApi: RestApi) : BaseViewModel() {
    val sendSmsResponse = MutableLiveData<ValidateRegisterResponse>()
    val registerResponse = MutableLiveData<RegisterResponse>()

    fun register(registerRequest: RegisterRequest) {
        disposable.addAll(
            subscribeUi(restApi.register(registerRequest)) {
                // Only the result's response field is posted here.
                registerResponse.postValue(it.response)
            }
        )
    }

    fun validateRegister(registerRequest: RegisterRequest) {
        disposable.addAll(
            subscribeUi(restApi.validateRegister(registerRequest)) {
                // Posts the whole result, which is itself the ValidateRegisterResponse.
                sendSmsResponse.postValue(it)
            }
        )
    }
}
