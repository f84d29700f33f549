/*
 * Maps the segmented control's selection to a pager page and hides the keyboard on every change.
 */
package tr.com.cylatix.ui.forgotpassword

import android.widget.RadioGroup
import tr.com.cylatix.ViewIds
import tr.com.cylatix.view.CKViewPager
import tr.com.ckcamlibel.R

internal class TabCheckedChangeListener(private val tabFragment: ForgotPasswordTabFragment) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        tabFragment.hideKeyboard()
        // Indices 0 and 1 follow the order the pager adapter adds its fragments; any other checked
        // id leaves the page unchanged.
        when (checkedId) {
            R.id.individual -> {
                tabFragment.requireView().findViewById<CKViewPager>(ViewIds.view_pager).currentItem = 0
            }

            R.id.corporate -> {
                tabFragment.requireView().findViewById<CKViewPager>(ViewIds.view_pager).currentItem = 1
            }
        }
    }

}
