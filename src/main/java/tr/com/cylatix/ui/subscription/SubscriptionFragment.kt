/*
 * Shows one account's subscriptions in a list and loads its detail only when the page is both
 * visible and its view is bound. bindViews subscribes to search events and consumption summaries,
 * sets isViewStart, and may fetch. setUserVisibleHint sets isViewShown and may also fetch, so
 * whichever of the two comes second sends the request. AccountDetailObserver fills the adapter and
 * fields and clears isViewStart. The title callback lives in the companion, so every instance
 * shares it.
 */
package tr.com.cylatix.ui.subscription

import android.os.Bundle
import android.view.View
import tr.com.cylatix.data.model.request.AccountIdRequest
import tr.com.cylatix.ui.base.BaseFragment
import tr.com.cylatix.ui.subscription.adapter.SubscriptionAdapter
import tr.com.cylatix.util.rxbus.EventBus
import tr.com.cylatix.util.rxbus.SearchQueryEvent
import tr.com.ckcamlibel.R

class SubscriptionFragment : BaseFragment() {


    companion object {

        private val ACCOUNT_ID = "account.id"
        /**
         * Set by newInstance; each call replaces it for all existing fragments.
         */
        internal lateinit var changeTitleListner: (title: String?, id: String?) -> Unit

        fun newInstance(accountId: String, changeTitle: (title: String?, id: String?) -> Unit): SubscriptionFragment {
            this.changeTitleListner = changeTitle
            return SubscriptionFragment().apply {
                arguments = Bundle().apply {
                    putString(ACCOUNT_ID, accountId)
                }
            }
        }

        @JvmStatic fun idOf(fragment: SubscriptionFragment) = fragment.id
        @JvmStatic fun saIdOf(fragment: SubscriptionFragment) = fragment.saId
        @JvmStatic fun viewModelOf(fragment: SubscriptionFragment) = fragment.viewModel
    }

    override fun getLayoutId() = R.layout.fragment_subscription

    internal val viewModel: SubscriptionViewModel by lazy {
        getViewModel(SubscriptionViewModel::class.java)
    }

    internal var id: String? = null
    internal var saId: String? = null
    var title: String? = null

    /**
     * Opens the invoice detail for the clicked bill; the adapter receives this lambda.
     */
    internal val billClickListener: (accountId: String?, saId: String?) -> Unit = { accountId, saId ->
        startFragment(InvoiceDetailFragment.newInstance(accountId, saId))
    }

    internal var subscriptionAdapter: SubscriptionAdapter? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the event-bus subscription made in subscribeToEvents, so each new view subscribes
        // again.
        compositeDisposable.clear()
    }

    private fun subscribeToEvents() {
        compositeDisposable.addAll(EventBus.instance.observe(SearchQueryEvent::class.java).subscribe(
                SearchQueryConsumer(
                        this
                )
        ))
        viewModel.getConsumptionSummaryResponse().observe(viewLifecycleOwner, ConsumptionSummaryObserver(this))
    }

    override fun bindViews(view: View) {
        subscribeToEvents()

        isViewStart = true

        // True only if the page was already marked visible before the view was bound.
        if (isViewShown && isViewStart) {
            showProgressDialog()
            viewModel.fetchAccountDetail(AccountIdRequest(arguments!!.getString(ACCOUNT_ID)!!))
        }

        viewModel.getAccountDetailResponse().observe(viewLifecycleOwner, AccountDetailObserver(this))
    }

    private val fragmentContainerId by lazy {
        R.id.fragment_container
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        isViewShown = isVisibleToUser

        // True only once bindViews has run and the account detail has not yet arrived.
        if (isViewShown && isViewStart) {
            showProgressDialog()
            viewModel.fetchAccountDetail(AccountIdRequest(arguments!!.getString(ACCOUNT_ID)!!))
        }
    }

    private var isViewShown = false
    internal var isViewStart = false
}
