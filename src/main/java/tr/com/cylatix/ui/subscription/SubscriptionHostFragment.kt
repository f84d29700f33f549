/*
 * Shows the user's accounts in a pager built from the saved account IDs, together with a page
 * indicator, left and right arrows and a new-account button. bindViews subscribes to bus events
 * and the unenroll result, builds the adapter and listeners, and jumps to page 1 when any account
 * exists. Last, it sets the arrow visibility, which updateArrowVisibility recomputes from the page
 * count and the current page. The adapter reports an account name through changeTitle, which
 * writes it into the title view. The listeners and consumers receive this fragment so they can act
 * on it.
 */
package tr.com.cylatix.ui.subscription

import android.view.View
import tr.com.ckcamlibel.R
import tr.com.cylatix.ViewIds
import tr.com.cylatix.session.SessionPrefs
import tr.com.cylatix.ui.base.BaseFragment
import tr.com.cylatix.ui.subscription.adapter.AccountPagerAdapter
import tr.com.cylatix.util.rxbus.EventBus
import tr.com.cylatix.util.rxbus.PageSelectEvent
import tr.com.cylatix.util.rxbus.CustomerLoadedEvent
import tr.com.cylatix.util.rxbus.UnsubscribeEvent
import tr.com.cylatix.view.CKImageView
import tr.com.cylatix.view.CKTextView
import tr.com.cylatix.view.CKViewPager
import tr.com.cylatix.view.MultiPageCirclePageIndicator

class SubscriptionHostFragment : BaseFragment() {

    /**
     * Assigned only inside bindViews when the pager is found; reading it before then throws.
     */
    lateinit var subscriptionListAdapter: AccountPagerAdapter

    internal val viewModel by lazy { getViewModel<SubscriptionViewModel>() }

    companion object {
        /**
         * Gives code outside the class a static way to reach the fragment's view model.
         */
        @JvmStatic fun getViewModel(fragment: SubscriptionHostFragment) = fragment.viewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_subscription_host
    }

    override fun bindViews(view: View) {
        // Runs first so the event consumers and the unenroll observer are in place before the
        // pager is built. It needs the view to exist, since it observes with viewLifecycleOwner.
        subscribeToRxEvents()

        requireView().findViewById<CKViewPager>(ViewIds.view_pager)?.also { viewPager ->
            val adapter = AccountPagerAdapter(
                childFragmentManager, SessionPrefs.getAccountIds(), changeTitle
            )
            viewPager.setOnPageChangeListener(
                TitleUpdatingPageListener(adapter, viewPager, this)
            )
            // The arrow and new-account listeners receive the pager and this fragment to act on.
            requireView().findViewById<CKImageView>(ViewIds.arrow_left)
                .setOnClickListener(PreviousPageClickListener(viewPager, this))
            requireView().findViewById<CKImageView>(ViewIds.arrow_right)
                .setOnClickListener(NextPageClickListener(viewPager, this))
            requireView().findViewById<CKImageView>(ViewIds.new_account)
                .setOnClickListener(NewAccountClickListener(viewPager, this))

            subscriptionListAdapter = adapter
            viewPager.adapter = subscriptionListAdapter
            // Keeps up to as many pages on each side of the current one as there are saved
            // accounts, so account pages stay created while the user swipes.
            viewPager.offscreenPageLimit = SessionPrefs.getAccountIds().size

            // The first page shows the add-installation title
            val shownPager = requireView().findViewById<CKViewPager>(ViewIds.view_pager)
            if (shownPager.currentItem == 0) {
                requireView().findViewById<CKTextView>(ViewIds.tv_subscription_title).text = getString(R.string.add_installation)
            }
        }

        requireView().findViewById<MultiPageCirclePageIndicator>(ViewIds.circlePageIndicator)
            .setViewPager(requireView().findViewById(ViewIds.view_pager))

        // With no saved accounts the pager stays on page 0; with one or more it opens on page 1.
        if (SessionPrefs.getAccountIds().size > 0) {
            requireView().findViewById<CKViewPager>(ViewIds.view_pager)?.currentItem = 1
        }

        // Called last so it sees the final current page and adapter count.
        updateArrowVisibility()
    }

    /**
     * A property initialized when the fragment is created, so it already exists when bindViews
     * hands it to the adapter. The second argument is ignored.
     */
    private val changeTitle: (String?, String?) -> Unit = { accountName: String?, _: String? ->
        requireView().findViewById<CKTextView>(ViewIds.tv_subscription_title).text = accountName
    }

    /**
     * Worked cases: a count of 1 hides all three views. A count of 2 on page 1 hides both arrows
     * and shows the new-account button. A count of 3 on page 1 takes the page-1 branch and shows
     * the right arrow. A count of 4 on page 3 reaches the last branch, where 3 + 1 equals 4, so
     * the right arrow is hidden and the left one shown. The count-2 check comes before the page
     * checks so that the last of two pages shows no right arrow.
     */
    internal fun updateArrowVisibility() {
        val viewPager = requireView().findViewById<CKViewPager?>(ViewIds.view_pager)

        // Without a pager, nothing changes.
        if (viewPager != null) {
            // Single page: hide both arrows and the new account button
            if (viewPager.adapter?.count == 1) {
                requireView().findViewById<CKImageView>(ViewIds.arrow_left).visibility = View.GONE
                requireView().findViewById<CKImageView>(ViewIds.arrow_right).visibility = View.GONE
                requireView().findViewById<CKImageView>(ViewIds.new_account).visibility = View.GONE
            }
            // Two pages with the second selected: hide arrows, show the new account button
            else if (viewPager.adapter?.count == 2 && viewPager.currentItem == 1) {
                requireView().findViewById<CKImageView>(ViewIds.arrow_left).visibility = View.GONE
                requireView().findViewById<CKImageView>(ViewIds.arrow_right).visibility = View.GONE
                requireView().findViewById<CKImageView>(ViewIds.new_account).visibility = View.VISIBLE
            }
            // On the first page: hide left, show right, hide the new account button
            else if (viewPager.currentItem == 0) {
                requireView().findViewById<CKImageView>(ViewIds.arrow_right).visibility = View.VISIBLE
                requireView().findViewById<CKImageView>(ViewIds.arrow_left).visibility = View.GONE
                requireView().findViewById<CKImageView>(ViewIds.new_account).visibility = View.GONE
            }
            // On the second page: hide left, show right, show the new account button
            else if (viewPager.currentItem == 1) {
                requireView().findViewById<CKImageView>(ViewIds.arrow_right).visibility = View.VISIBLE
                requireView().findViewById<CKImageView>(ViewIds.arrow_left).visibility = View.GONE
                requireView().findViewById<CKImageView>(ViewIds.new_account).visibility = View.VISIBLE
            }
            // On later pages: show left, hide the new account button
            else {
                // On the last page: hide right
                if (viewPager.currentItem + 1 == viewPager.adapter?.count) {
                    requireView().findViewById<CKImageView>(ViewIds.arrow_right).visibility = View.GONE
                } else {
                    requireView().findViewById<CKImageView>(ViewIds.arrow_right).visibility = View.VISIBLE
                }
                requireView().findViewById<CKImageView>(ViewIds.arrow_left).visibility = View.VISIBLE
                requireView().findViewById<CKImageView>(ViewIds.new_account).visibility = View.GONE
            }
        }
    }

    /**
     * Every subscription goes into compositeDisposable, and each consumer gets this fragment to
     * act on.
     */
    fun subscribeToRxEvents() {
        compositeDisposable.addAll(EventBus.observe(CustomerLoadedEvent::class.java).subscribe(CustomerLoadedEventConsumer(this)))
        compositeDisposable.addAll(EventBus.observe(PageSelectEvent::class.java).subscribe(PageSelectConsumer(this)))
        compositeDisposable.addAll(EventBus.observe(UnsubscribeEvent::class.java).subscribe(UnsubscribeConsumer(this)))
        // Tied to viewLifecycleOwner, so the observer stops when the fragment's view is destroyed.
        viewModel.getUnEnrollResponse().observe(viewLifecycleOwner, UnEnrollObserver(this))
    }
}
