package tr.com.cylatix.ui.forgotpassword

import android.view.View
import android.widget.LinearLayout
import tr.com.cylatix.ViewIds
import tr.com.cylatix.view.CKButton
import tr.com.cylatix.view.CKImageView
import tr.com.cylatix.view.CKTextInputEditText

/**
 * Undoes IndividualPhoneNumberObserver's result state. It clears and unlocks the ID input, restores the
 * search button, and hides the reset button, phone picker and clear icon.
 */
internal class ClearClickListener(private val individualFragment: IndividualFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        individualFragment.requireView().findViewById<CKTextInputEditText>(ViewIds.et_id_number).setText(null)

        individualFragment.requireView().findViewById<CKButton>(ViewIds.btn_search).visibility = View.VISIBLE
        individualFragment.requireView().findViewById<CKButton>(ViewIds.btn_reset_password).visibility = View.GONE
        individualFragment.requireView().findViewById<LinearLayout>(ViewIds.ll_phone_picker).visibility = View.GONE

        individualFragment.requireView().findViewById<CKImageView>(ViewIds.iv_clear).visibility = View.GONE
        individualFragment.requireView().findViewById<CKTextInputEditText>(ViewIds.et_id_number).isEnabled = true
    }
}
