package tr.com.cylatix.ui.forgotpassword

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.w

class ForgotPasswordPagerAdapter(fm: FragmentManager) : w(fm) {

    /**
     * Insertion order sets page indices: 0 individual, 1 corporate, matching
     * TabCheckedChangeListener.
     */
    private val fragments = ArrayList<Fragment>()

    init {
        fragments.add(IndividualFragment.newInstance())
        fragments.add(ForgotPasswordFragment.newInstance())
    }

    // page count
    override fun a(): Int {
        return fragments.size
    }

    // fragment shown at the given page
    override fun b(position: Int): Fragment {
        return fragments[position]
    }
}
