/*
 * Refreshes the subscription host screen whenever a customer-loaded event arrives. It first hands
 * the list adapter the account ids stored in the session. It then redraws the page indicator for
 * the pager's current page. If an account id was left pending on EnrollSuccessFragment, it moves
 * the pager to that account's page. That pending id is shared static state and is cleared at the
 * end of every event, whether or not a page was chosen.
 */
package tr.com.cylatix.ui.subscription

import android.view.View
import io.reactivex.functions.Consumer
import tr.com.cylatix.ViewIds
import tr.com.cylatix.session.SessionPrefs
import tr.com.cylatix.ui.enroll.EnrollSuccessFragment
import tr.com.cylatix.util.rxbus.CustomerLoadedEvent
import tr.com.cylatix.view.CKTextView
import tr.com.cylatix.view.CKViewPager
import tr.com.cylatix.view.MultiPageCirclePageIndicator

internal class CustomerLoadedEventConsumer(private val fragment: SubscriptionHostFragment) : Consumer<CustomerLoadedEvent> {
    override fun accept(customerLoadedEvent: CustomerLoadedEvent) {
        fragment.subscriptionListAdapter.setAccounts(SessionPrefs.getAccountIds())
        // Setting GONE and then VISIBLE always leaves the view visible.
        fragment.requireView().findViewById<CKTextView>(ViewIds.tv_indicator_plus).visibility = View.GONE
        fragment.requireView().findViewById<CKTextView>(ViewIds.tv_indicator_plus).visibility = View.VISIBLE

        // Reports a zero-offset scroll at the current page, as if the pager had just settled
        // there.
        fragment.requireView().findViewById<MultiPageCirclePageIndicator>(ViewIds.circlePageIndicator).onPageScrolled(fragment.requireView().findViewById<CKViewPager>(ViewIds.view_pager).currentItem, 0f, 0)

        // Reads the session's account list again, so the index is found in the same list that
        // setAccounts was given above.
        EnrollSuccessFragment.accountId?.also {
            fragment.requireView().findViewById<CKViewPager>(ViewIds.view_pager)?.apply {
                // Page 0 is not an account, so the index shifts by one. A tab missing from the
                // list gives -1 + 1 = 0.
                currentItem = SessionPrefs.getAccountIds().indexOf(it) + 1
            }
        }

        // Cleared every time, so a pending tab is applied at most once.
        EnrollSuccessFragment.accountId = null
    }

}
