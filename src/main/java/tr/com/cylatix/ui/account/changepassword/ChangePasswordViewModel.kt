/*
 * Sends a password change request through the REST API and publishes the server's response on
 * LiveData that the fragment observes. The request's subscription is kept in the inherited
 * disposable container.
 */
package tr.com.cylatix.ui.account.changepassword

import androidx.lifecycle.MutableLiveData
import tr.com.cylatix.data.model.request.ChangePasswordRequest
import tr.com.cylatix.data.model.response.ChangePasswordResponse
import tr.com.cylatix.network.api.RestApi
import tr.com.cylatix.ui.base.BaseViewModel
import tr.com.cylatix.util.extension.subscribeUi

class ChangePasswordViewModel(private val restApi: RestApi) : BaseViewModel() {

    val changePasswordResponse = MutableLiveData<ChangePasswordResponse>()

    fun changePassword(changePasswordRequest: ChangePasswordRequest) {
        disposable.addAll(
            restApi.changePassword(changePasswordRequest)
                .subscribeUi {
                    // postValue may be called from any thread, and observers receive the value on
                    // the main thread.
                    changePasswordResponse.postValue(it.response)
                }
        )
    }
}
