/*
 * On each click, looks up the corporate eye icon and password field in the fragment's current view
 * and passes them to HomeFragment's shared togglePasswordFor helper. requireView throws
 * IllegalStateException if the fragment's view is gone.
 */
package tr.com.cylatix.ui.home

import android.view.View
import tr.com.cylatix.ViewIds
import tr.com.cylatix.ui.home.HomeFragment.Companion.togglePasswordFor
import tr.com.cylatix.view.CKImageView
import tr.com.cylatix.view.CKTextInputEditText

internal class CorporatePasswordToggleListener(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val visibleImageView = fragment.requireView().findViewById<CKImageView>(ViewIds.iv_corporate_view_password)
        val passwordEditText = fragment.requireView().findViewById<CKTextInputEditText>(ViewIds.et_corporate_password)
        togglePasswordFor(fragment, visibleImageView, passwordEditText)
    }
}
