/*
 * Holds account-screen state. Each method starts a RestApi call, adds its subscription to the
 * inherited disposable container, and posts the unwrapped response to a LiveData the UI observes.
 * Repeated calls start separate requests. fetchCustomerDetail also caches the phone numbers.
 */
package tr.com.cylatix.ui.account

import androidx.lifecycle.MutableLiveData
import tr.com.cylatix.network.api.RestApi
import tr.com.cylatix.data.model.request.ContactPreferencesRequest
import tr.com.cylatix.data.model.response.CustomerDetail
import tr.com.cylatix.data.model.response.EmptyResponse
import tr.com.cylatix.data.model.response.PhoneNumberItem
import tr.com.cylatix.data.model.response.UpdateCustomerDetailResponse
import tr.com.cylatix.ui.base.BaseViewModel
import tr.com.cylatix.util.extension.subscribeUi

class AccountViewModel(private val restApi: RestApi) : BaseViewModel() {

    val customerDetailResponse = MutableLiveData<CustomerDetail>()

    val logoutResponse = MutableLiveData<EmptyResponse>()

    val updateCustomerDetailResponse = MutableLiveData<UpdateCustomerDetailResponse>()

    /**
     * Null until a fetchCustomerDetail result arrives, and set back to null if that result has no
     * response or no list.
     */
    var phoneNumberList: List<PhoneNumberItem>? = null

    fun updateCustomer(updateCustomerRequest: ContactPreferencesRequest) {
        disposable.addAll(restApi.updateCustomerDetail(updateCustomerRequest)
            .subscribeUi {
                // postValue lets the result be delivered from any thread.
                updateCustomerDetailResponse.postValue(it.response)
            })
    }

    fun logout() {
        disposable.addAll(restApi.getEmptyResponse()
            .subscribeUi {
                logoutResponse.postValue(it.response)
            })
    }

    fun fetchCustomerDetail() {
        disposable.addAll(restApi.getCustomerDetail()
            .subscribeUi {
                customerDetailResponse.postValue(it.response)
                phoneNumberList = it.response?.phoneNumberList
            })
    }
}
