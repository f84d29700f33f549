/*
 * Shows the individual login form and hides the corporate one. It also marks tv_individual
 * selected and clears tv_corporate. The login and success handlers use tv_individual's selected
 * state to pick which inputs to read.
 */
package tr.com.cylatix.ui.home

import android.view.View
import android.widget.LinearLayout
import tr.com.cylatix.ViewIds
import tr.com.cylatix.view.CKTextView

internal class IndividualTabClickListener(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.requireView().findViewById<LinearLayout>(ViewIds.ll_corporate).visibility = View.GONE
        fragment.requireView().findViewById<LinearLayout>(ViewIds.ll_individual).visibility = View.VISIBLE
        fragment.requireView().findViewById<CKTextView>(ViewIds.tv_corporate).isSelected = false
        fragment.requireView().findViewById<CKTextView>(ViewIds.tv_individual).isSelected = true
    }
}
