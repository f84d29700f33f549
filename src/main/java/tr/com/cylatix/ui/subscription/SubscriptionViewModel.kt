/*
 * Wraps four REST calls: account detail, bill detail, consumption summary and unenroll. Each fetch
 * method subscribes through subscribeUi, keeps the subscription in disposable, and posts the
 * call's inner response to its own LiveData. The matching getter returns that LiveData for
 * observers. postValue hands the value to the main thread, and if several values arrive before it
 * runs, only the last is delivered.
 */
package tr.com.cylatix.ui.subscription

import androidx.lifecycle.MutableLiveData
import tr.com.cylatix.network.api.RestApi
import tr.com.cylatix.data.model.request.AccountIdRequest
import tr.com.cylatix.data.model.request.AccountRequest
import tr.com.cylatix.data.model.request.BillPaymentRequest
import tr.com.cylatix.data.model.request.ConsumptionSummaryRequest
import tr.com.cylatix.data.model.response.AccountDetail
import tr.com.cylatix.data.model.response.AccountList
import tr.com.cylatix.data.model.response.Bill
import tr.com.cylatix.data.model.response.BillPDFResponse
import tr.com.cylatix.data.model.response.ConsumptionSummaryResponse
import tr.com.cylatix.data.model.response.UnEnrollResponse
import tr.com.cylatix.ui.base.BaseViewModel
import tr.com.cylatix.util.extension.subscribeUi

class SubscriptionViewModel(
    private val restApi: RestApi,
) : BaseViewModel() {

    private val accountList = MutableLiveData<AccountList>()
    private val accountDetailResponse = MutableLiveData<AccountDetail>()
    private val billDetailResponse = MutableLiveData<Bill>()
    private val billPDFResponse = MutableLiveData<BillPDFResponse>()
    private val unEnrollResponse = MutableLiveData<UnEnrollResponse>()
    private val consumptionSummaryResponse = MutableLiveData<ConsumptionSummaryResponse>()

    /** Hesap detayını çağırır */
    fun fetchAccountDetail(accountDetailRequest: AccountIdRequest) {
        // Each call starts a new request, so results reach observers in the order the requests
        // finish, not the order they were made.
        disposable.addAll(restApi.getAccountDetail(accountDetailRequest).subscribeUi {
            getAccountDetailResponse().postValue(it.response)
        })
    }

    fun fetchBillDetail(billDetailRequest: BillPaymentRequest) {
        disposable.addAll(restApi.getBillDetail(billDetailRequest).subscribeUi {
            getBillDetailResponse().postValue(it.response)
        })
    }

    fun fetchConsumptionSummary(consumptionSummaryRequest: ConsumptionSummaryRequest) {
        disposable.addAll(restApi.getConsumptionSummary(consumptionSummaryRequest).subscribeUi {
            getConsumptionSummaryResponse().postValue(it.response)
        })
    }


    fun unEnroll(unEnrollRequest: AccountRequest) {
        // The subscription fragment observes this result through getUnEnrollResponse with
        // UnEnrollObserver.
        disposable.addAll(restApi.unEnroll(unEnrollRequest).subscribeUi {
            getUnEnrollResponse().postValue(it.response)
        })
    }

    /**
     * The getters return the mutable LiveData itself, so callers can also post into it.
     */
    fun getAccountDetailResponse(): MutableLiveData<AccountDetail> = accountDetailResponse

    fun getBillDetailResponse(): MutableLiveData<Bill> = billDetailResponse

    fun getConsumptionSummaryResponse(): MutableLiveData<ConsumptionSummaryResponse> = consumptionSummaryResponse

    fun getUnEnrollResponse(): MutableLiveData<UnEnrollResponse> = unEnrollResponse
}
