/*
 * Loads campaigns from RestApi and publishes the response through the campaignResponse LiveData.
 */
package tr.com.cylatix.ui.campaign

import androidx.lifecycle.MutableLiveData
import tr.com.cylatix.network.api.RestApi
import tr.com.cylatix.data.model.response.CampaignResponse
import tr.com.cylatix.ui.base.BaseViewModel
import tr.com.cylatix.util.extension.subscribeUi

class CampaignViewModel(private val restApi: RestApi) : BaseViewModel() {

    val campaignResponse = MutableLiveData<CampaignResponse>()

    fun loadCampaigns() {
        // The subscription goes into the base class's disposable container; postValue can be
        // called from any thread, and observers are notified on the main thread.
        disposable.addAll(restApi.getCampaigns()
                .subscribeUi {
                    campaignResponse.postValue(it.response)
                })
    }
}
