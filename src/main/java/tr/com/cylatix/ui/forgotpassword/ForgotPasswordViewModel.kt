/*
 * Sends the two forgot-password requests and hands each result to the UI through its own LiveData.
 * IndividualFragment observes both fields, so a response reaches the screen only while its view is
 * alive. Each request's subscription is stored in the inherited disposable.
 */
package tr.com.cylatix.ui.forgotpassword

import androidx.lifecycle.MutableLiveData
import tr.com.cylatix.data.model.request.WebUserPhoneRequest
import tr.com.cylatix.data.model.response.PhoneNumberListResponse
import tr.com.cylatix.data.model.response.ResetPasswordResponse
import tr.com.cylatix.network.api.RestApi
import tr.com.cylatix.ui.base.BaseViewModel
import tr.com.cylatix.util.extension.subscribeUi

class ForgotPasswordViewModel(private val restApi: RestApi) : BaseViewModel() {
    val phoneNumberListResponse = MutableLiveData<PhoneNumberListResponse>()
    val resetPasswordResponse = MutableLiveData<ResetPasswordResponse>()

    /**
     * Sends information for getting phone number ends with.
     */
    fun requestPhoneNumbers(resetPasswordRequest: WebUserPhoneRequest) {
        disposable.addAll(
            restApi.getPhoneNumberList(resetPasswordRequest)
                .subscribeUi {
                    // postValue can be called from a background thread; if several values are
                    // posted before the main thread runs, observers get only the last one.
                    phoneNumberListResponse.postValue(it.response)
                }
        )
    }

    /**
     * Sends information to reset password.
     */
    fun resetPassword(resetPasswordRequest: WebUserPhoneRequest) {
        disposable.addAll(
            restApi.resetPassword(resetPasswordRequest)
                .subscribeUi {
                    resetPasswordResponse.postValue(it.response)
                }
        )
    }
}
