/*
 * Returns the tax-number page to its search state. It clears and re-enables the tax number input,
 * shows the search button, and hides the reset button, phone picker and clear icon. It does the
 * same job as ClearClickListener, but on ForgotPasswordFragment.
 */
package tr.com.cylatix.ui.forgotpassword

import android.view.View
import android.widget.LinearLayout
import tr.com.cylatix.ViewIds
import tr.com.cylatix.view.CKButton
import tr.com.cylatix.view.CKImageView
import tr.com.cylatix.view.CKTextInputEditText

internal class TaxResetClickListener(private val taxFragment: ForgotPasswordFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Setting the text to null empties the field, so the search starts from a blank tax
        // number.
        taxFragment.requireView().findViewById<CKTextInputEditText>(ViewIds.et_tax_number).setText(null)

        taxFragment.requireView().findViewById<CKButton>(ViewIds.btn_search).visibility = View.VISIBLE
        taxFragment.requireView().findViewById<CKButton>(ViewIds.btn_reset_password).visibility = View.GONE
        taxFragment.requireView().findViewById<LinearLayout>(ViewIds.ll_phone_picker).visibility = View.GONE

        taxFragment.requireView().findViewById<CKImageView>(ViewIds.iv_clear).visibility = View.GONE
        // The field is re-enabled last, after the controls are reset, so the user can type a new
        // tax number.
        taxFragment.requireView().findViewById<CKTextInputEditText>(ViewIds.et_tax_number).isEnabled = true
    }
}
