/*
 * Fetches about-us data through RestApi and posts its response field into aboutUs, which delivers
 * it to observers on the main thread; the subscription is kept in disposable.
 */
package tr.com.cylatix.ui.help

import androidx.lifecycle.MutableLiveData
import tr.com.cylatix.network.api.RestApi
import tr.com.cylatix.data.model.response.AboutUsResponse
import tr.com.cylatix.ui.base.BaseViewModel
import tr.com.cylatix.util.extension.subscribeUi

class AboutUsViewModel(private val restApi: RestApi) : BaseViewModel() {
    val aboutUs = MutableLiveData<AboutUsResponse>()

    fun loadAboutUs() {
        disposable.addAll(restApi.getAboutUs().subscribeUi { aboutUs.postValue(it.response) })
    }
}
