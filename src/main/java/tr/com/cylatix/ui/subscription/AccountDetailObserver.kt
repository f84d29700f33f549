/*
 * Reacts to new account detail by building the list adapter for the hosting fragment and attaching
 * it to the recycler view. It then copies the account's title and ids onto the fragment, announces
 * the title through the shared callback, and closes the progress dialog.
 */
package tr.com.cylatix.ui.subscription

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tr.com.cylatix.ViewIds
import tr.com.cylatix.data.model.response.AccountDetail
import tr.com.cylatix.ui.subscription.adapter.SubscriptionAdapter

internal class AccountDetailObserver(private val fragment: SubscriptionFragment) : Observer<AccountDetail?> {
    override fun onChanged(accountDetail: AccountDetail?) {
        // A null value throws at the non-null assertion, so nothing below runs and the dialog
        // stays open.
        fragment.subscriptionAdapter = SubscriptionAdapter(
                accountDetail!!, fragment.billClickListener
        )
        fragment.requireView().findViewById<RecyclerView>(ViewIds.recycler_view).apply {
            layoutManager = LinearLayoutManager(fragment.activity, LinearLayoutManager.VERTICAL, false)
        }

        fragment.requireView().findViewById<RecyclerView>(ViewIds.recycler_view).apply {
            adapter = fragment.subscriptionAdapter
        }

        fragment.title = accountDetail.title
        fragment.id = accountDetail.id
        fragment.saId = accountDetail.saId

        // Runs after the fields are set, so the callback receives this account's title and id.
        SubscriptionFragment.changeTitleListner(fragment.title, fragment.id)

        // With isViewStart false, later visibility changes in the fragment no longer refetch.
        fragment.isViewStart = false
        fragment.dismissProgressDialog()
    }
}
