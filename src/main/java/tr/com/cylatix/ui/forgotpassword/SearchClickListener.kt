/*
 * Handles the search button: it validates the tax number field and, only if that passes, shows
 * progress and requests phone numbers with the trimmed input as webUserId.
 */
package tr.com.cylatix.ui.forgotpassword

import android.view.View
import tr.com.cylatix.ViewIds.et_tax_number
import tr.com.cylatix.ViewIds.til_tax_number
import tr.com.cylatix.data.model.request.WebUserPhoneRequest
import tr.com.cylatix.validation.InputValidator
import tr.com.cylatix.view.CKTextInputEditText
import tr.com.cylatix.view.CKTextInputLayout
import tr.com.ckcamlibel.R

internal class SearchClickListener(private val fragment: ForgotPasswordFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val textInputEditText = fragment.requireView().findViewById<CKTextInputEditText>(et_tax_number)
        val textInputLayout = fragment.requireView().findViewById<CKTextInputLayout>(til_tax_number)
        // A failing check does nothing here; any error shown is left to InputValidator, which gets
        // the field, its layout and the icon.
        if (InputValidator.validateTaxNumber(textInputEditText, textInputLayout, R.drawable.ic_company_selector)){
            fragment.showProgressDialog()
            fragment.viewModel.requestPhoneNumbers(WebUserPhoneRequest(webUserId = fragment.requireView().findViewById<CKTextInputEditText>(et_tax_number).getTextTrimmed()))
        }
    }
}
