/*
 * Keeps the host's arrow visibility and title text in step with the selected pager page.
 */
package tr.com.cylatix.ui.subscription

import androidx.viewpager.widget.ViewPager
import tr.com.cylatix.ViewIds
import tr.com.cylatix.ui.subscription.adapter.AccountPagerAdapter
import tr.com.cylatix.view.CKTextView
import tr.com.cylatix.view.CKViewPager
import tr.com.ckcamlibel.R

class TitleUpdatingPageListener(
        private val adapter: AccountPagerAdapter,
        private val pager: CKViewPager,
        private val host: SubscriptionHostFragment
) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        host.updateArrowVisibility()

        // Uses pager.currentItem rather than position, with the view pager looked up from the host
        // view. A SubscriptionFragment page shows its stored title, which stays null until its
        // account detail arrives; any other page shows the add-installation string.
        host.requireView().findViewById<CKTextView>(ViewIds.tv_subscription_title).text =
            if (adapter.instantiateItem(host.requireView().findViewById<CKViewPager>(ViewIds.view_pager), pager.currentItem) is SubscriptionFragment) {
                (adapter.instantiateItem(host.requireView().findViewById<CKViewPager>(ViewIds.view_pager), pager.currentItem) as SubscriptionFragment).title
            } else {
                host.getString(R.string.add_installation)
            }
    }
}
