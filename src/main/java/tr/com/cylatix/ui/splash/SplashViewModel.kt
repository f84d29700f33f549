/*
 * Holds the initialization response in one LiveData: loadInitialization starts the request, keeps
 * its subscription in disposable, and posts the wrapped response, which observers then receive on
 * the main thread.
 */
package tr.com.cylatix.ui.splash

import androidx.lifecycle.MutableLiveData
import tr.com.cylatix.network.api.RestApi
import tr.com.cylatix.data.model.response.InitializationResponse
import tr.com.cylatix.ui.base.BaseViewModel
import tr.com.cylatix.util.extension.subscribeUi

class SplashViewModel(private val restApi: RestApi) : BaseViewModel() {

    private val init = MutableLiveData<InitializationResponse>()

    fun getInitResponse(): MutableLiveData<InitializationResponse> = init

    fun loadInitialization() {
        disposable.addAll(restApi.getInitialization().subscribeUi {
            getInitResponse().postValue(it.response)
        })
    }

}
