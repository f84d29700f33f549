/*
 * Flips the email opt-in checkbox on each click, reading its current state from the fragment's
 * view rather than from the clicked view.
 */
package tr.com.cylatix.ui.signup

import android.view.View
import tr.com.cylatix.ViewIds
import tr.com.cylatix.view.CKCheckbox

class EmailOptClickListener(private val fragment: SignupFormFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.requireView().findViewById<CKCheckbox>(ViewIds.cb_email_opt).isChecked =
            !fragment.requireView().findViewById<CKCheckbox>(ViewIds.cb_email_opt).isChecked
    }
}
