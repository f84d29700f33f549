/*
 * Moves the forgot-password screen from searching to choosing once phone numbers arrive. It stores
 * the list on the fragment and swaps the search button for the reset button. It also shows the
 * picker and the clear icon, locks the tax number field and fills the picker with masked numbers.
 */
package tr.com.cylatix.ui.forgotpassword

import android.view.View
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import tr.com.cylatix.ViewIds.btn_reset_password
import tr.com.cylatix.ViewIds.btn_search
import tr.com.cylatix.ViewIds.corporate_phone_picker
import tr.com.cylatix.ViewIds.et_tax_number
import tr.com.cylatix.ViewIds.iv_clear
import tr.com.cylatix.ViewIds.ll_phone_picker
import tr.com.cylatix.data.model.response.PhoneNumberListResponse
import tr.com.cylatix.view.CKButton
import tr.com.cylatix.view.CKImageView
import tr.com.cylatix.view.CKPicker
import tr.com.cylatix.view.CKTextInputEditText
import tr.com.ckcamlibel.R

/**
 * Number of trailing characters left visible when a number is masked.
 */
internal const val PHONE_SMUDGE_LENGTH = 4

internal class PhoneNumberObserver(private val fragment: ForgotPasswordFragment) : Observer<PhoneNumberListResponse> {
    override fun onChanged(response: PhoneNumberListResponse) {
        fragment.dismissProgressDialog()
        // Stores the unmasked numbers; the picker only ever shows the masked form.
        fragment.phoneNumberList = response.phoneNumbers?.toMutableList()

        fragment.requireView().findViewById<CKButton>(btn_search).visibility = View.GONE
        fragment.requireView().findViewById<CKButton>(btn_reset_password).visibility = View.VISIBLE
        fragment.requireView().findViewById<LinearLayout>(ll_phone_picker).visibility = View.VISIBLE
        fragment.requireView().findViewById<CKImageView>(iv_clear).visibility = View.VISIBLE
        fragment.requireView().findViewById<CKTextInputEditText>(et_tax_number).isEnabled = false
        fragment.requireView().findViewById<CKPicker>(corporate_phone_picker).setAdapter(ArrayAdapter(fragment.requireContext(), R.layout.item_spinner, R.id.text, response.phoneNumbers?.map {
            // Values longer than four characters keep only their last four. For example, a
            // ten-character value ending in 1234 becomes "*(***) *** 1234". Null, blank and
            // shorter values pass through unchanged.
            if (!it.isNullOrBlank() && it.length > PHONE_SMUDGE_LENGTH) {
                "*(***) *** ${it.substring(it.length - PHONE_SMUDGE_LENGTH)}"
            }
            else it
        }))
    }
}
