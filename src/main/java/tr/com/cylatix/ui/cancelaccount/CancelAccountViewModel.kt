/*
 * Wraps two RestApi calls for account cancellation. Each subscription is added to the inherited
 * disposable, and on success the response's inner response field is posted to a LiveData that the
 * fragment observes. postValue lets the result come back on any thread, and observers receive it
 * on the main thread.
 */
package tr.com.cylatix.ui.cancelaccount

import androidx.lifecycle.MutableLiveData
import tr.com.cylatix.network.api.RestApi
import tr.com.cylatix.data.model.request.AccountAnswersRequest
import tr.com.cylatix.data.model.response.CancelAccountQuestionsResponse
import tr.com.cylatix.data.model.response.CancelAccountResponse
import tr.com.cylatix.ui.base.BaseViewModel
import tr.com.cylatix.util.extension.subscribeUi

class CancelAccountViewModel(private val restApi: RestApi) : BaseViewModel() {

    val cancelAccountQuestionsResponse = MutableLiveData<CancelAccountQuestionsResponse>()
    val cancelAccountResponse = MutableLiveData<CancelAccountResponse>()

    /**
     * The request carries the validated answers. The outcome reaches ResultObserver through
     * cancelAccountResponse.
     */
    fun cancelAccount(cancelAccountRequest: AccountAnswersRequest) {

        disposable.addAll(
            restApi.cancelAccount(cancelAccountRequest).subscribeUi {
                cancelAccountResponse.postValue(it.response)
            }
        )
    }

    /**
     * The fragment calls this with null answers to load the question list and account details.
     */
    fun fetchCancelAccountQuestions(cancelAccountRequest: AccountAnswersRequest) {
        disposable.addAll(restApi.getCancelAccountQuestions(cancelAccountRequest).subscribeUi {
            cancelAccountQuestionsResponse.postValue(it.response)
        })
    }
}
