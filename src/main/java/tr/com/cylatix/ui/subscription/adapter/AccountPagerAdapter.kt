/*
 * Supplies the pages of an account pager, where page 0 is always the enrollment screen and each
 * later page shows one account's subscription with the title callback passed on. setAccounts swaps
 * the list, and because every page reports POSITION_NONE, the pager then rebuilds all pages.
 */
package tr.com.cylatix.ui.subscription.adapter

import android.os.Parcelable
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import tr.com.cylatix.ui.enroll.EnrollFragment
import tr.com.cylatix.ui.subscription.SubscriptionFragment

class AccountPagerAdapter(fragmentManager: FragmentManager,
                          private var accounts: List<String>,
                          private val changeTitle: (String?, String?) -> Unit) : FragmentStatePagerAdapter(fragmentManager) {


    override fun getCount(): Int {
        // One extra page for the enrollment screen, so an empty account list still gives one page.
        return accounts.size + 1
    }

    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            EnrollFragment.newInstance()
        } else {
            SubscriptionFragment.newInstance(accounts[position - 1], changeTitle)
        }
    }

    override fun saveState(): Parcelable? {
        return null
    }

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return super.instantiateItem(container, position)
    }

    fun setAccounts(accountList: List<String>) {
        accounts = accountList
        notifyDataSetChanged()
    }
}
