/*
 * Fetches the FAQ through RestApi and publishes the inner response to LiveData. postValue is used,
 * so the callback may run on any thread.
 */
package tr.com.cylatix.ui.faq

import androidx.lifecycle.MutableLiveData
import tr.com.cylatix.network.api.RestApi
import tr.com.cylatix.data.model.response.FAQResponse
import tr.com.cylatix.ui.base.BaseViewModel
import tr.com.cylatix.util.extension.subscribeUi

class FAQViewModel(private val restApi: RestApi) : BaseViewModel() {

    private val faq = MutableLiveData<FAQResponse>()

    fun loadFaq() {
        disposable.addAll(subscribeUi(restApi.getFaq()) { faq.postValue(it.response) })
    }

    fun getFaq(): MutableLiveData<FAQResponse> = faq
}
