/*
 * Handles the search button of the individual form. It validates the ID field with InputValidator
 * and, when that passes, shows progress and asks the view model for the phone numbers of that ID.
 */
package tr.com.cylatix.ui.forgotpassword

import android.view.View
import tr.com.cylatix.ViewIds
import tr.com.cylatix.validation.InputValidator
import tr.com.cylatix.data.model.request.WebUserPhoneRequest
import tr.com.cylatix.view.CKTextInputEditText
import tr.com.cylatix.view.CKTextInputLayout
import tr.com.ckcamlibel.R

internal class IndividualSearchClickListener(private val individualFragment: IndividualFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val idNumberInput = individualFragment.requireView().findViewById<CKTextInputEditText>(ViewIds.et_id_number)
        val idNumberInputLayout = individualFragment.requireView().findViewById<CKTextInputLayout>(ViewIds.til_id_number)
        // Sends nothing when the ID fails validation.
        if (InputValidator.validatePersonIdNumber(idNumberInput, idNumberInputLayout, R.drawable.ic_user_selector)) {
            // Dismissed by IndividualPhoneNumberObserver when the list arrives.
            individualFragment.showProgressDialog()
            individualFragment.viewModel.requestPhoneNumbers(
                WebUserPhoneRequest(
                    webUserId = individualFragment.requireView().findViewById<CKTextInputEditText>(ViewIds.et_id_number).getTextTrimmed()
                )
            )
        }
    }
}
