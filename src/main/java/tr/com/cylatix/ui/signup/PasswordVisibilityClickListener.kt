/*
 * On each click, passes the eye icon and the password field to the fragment's
 * togglePasswordVisibility, looking both up in the current view.
 */
package tr.com.cylatix.ui.signup

import android.view.View
import tr.com.cylatix.ViewIds
import tr.com.cylatix.view.CKImageView
import tr.com.cylatix.view.CKTextInputEditText

class PasswordVisibilityClickListener(private val fragment: SignupFormFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.togglePasswordVisibility(
            fragment.requireView().findViewById<CKImageView>(ViewIds.iv_view_password),
            fragment.requireView().findViewById<CKTextInputEditText>(ViewIds.et_password)
        )
    }
}
