/*
 * Supplies a fixed two-page set for the forgot-password pager, building both fragments once when
 * the adapter is created.
 */
package tr.com.cylatix.ui.forgotpassword

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ForgotPasswordPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private val fragments = ArrayList<Fragment>()

    init {
        // The order sets the page indices: 0 is the individual page and 1 is
        // ForgotPasswordFragment, matching the indices TabCheckedChangeListener uses.
        fragments.add(IndividualFragment.newInstance())
        fragments.add(ForgotPasswordFragment.newInstance())
    }

    // page count
    override fun getCount(): Int {
        return fragments.size
    }

    // fragment shown at the given page
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }
}
