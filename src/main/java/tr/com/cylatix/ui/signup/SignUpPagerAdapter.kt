/*
 * Feeds a two-page pager, individual then corporate signup, from fragments built once per adapter;
 * position indexes that list directly.
 */
package tr.com.cylatix.ui.signup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class SignUpPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private val fragments = mutableListOf<Fragment>().apply {
        add(SignupIndividualFragment.newInstance())
        add(SignupCorporateFragment.newInstance())
    }

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]
}
