/*
 * Sends the subscription-save request with the user's answers and exposes the result as LiveData
 * that EnrollVerifyFragment observes.
 */
package tr.com.cylatix.ui.enroll

import androidx.lifecycle.MutableLiveData
import tr.com.cylatix.network.api.RestApi
import tr.com.cylatix.data.model.request.SubscriptionSaveRequest
import tr.com.cylatix.data.model.response.EnrollVerifyResponse
import tr.com.cylatix.ui.base.BaseViewModel
import tr.com.cylatix.util.extension.subscribeUi

class EnrollVerifyViewModel(
        private val restApi: RestApi
) : BaseViewModel() {

    val enrollVerifyResponse = MutableLiveData<EnrollVerifyResponse>()

    fun enrollVerify(enrollVerifyRequest: SubscriptionSaveRequest) {
        disposable.addAll(
                restApi.enrollVerify(enrollVerifyRequest)
                        .subscribeUi {
                            // Posts only the inner response. postValue allows a background
                            // callback, and if several posts come before delivery, observers see
                            // only the latest.
                            enrollVerifyResponse.postValue(it.response)
                        }
        )
    }

}
