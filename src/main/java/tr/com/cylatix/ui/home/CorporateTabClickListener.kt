/*
 * Shows the corporate login form and hides the individual one. It also marks tv_corporate selected
 * and clears tv_individual. LoginButtonClickListener and LoginSuccessConsumer read tv_individual's
 * selected state, so both flags must change together.
 */
package tr.com.cylatix.ui.home

import android.view.View
import android.widget.LinearLayout
import tr.com.cylatix.ViewIds
import tr.com.cylatix.view.CKTextView

internal class CorporateTabClickListener(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.requireView().findViewById<LinearLayout>(ViewIds.ll_corporate).visibility = View.VISIBLE
        fragment.requireView().findViewById<LinearLayout>(ViewIds.ll_individual).visibility = View.GONE
        fragment.requireView().findViewById<CKTextView>(ViewIds.tv_corporate).isSelected = true
        fragment.requireView().findViewById<CKTextView>(ViewIds.tv_individual).isSelected = false
    }
}
