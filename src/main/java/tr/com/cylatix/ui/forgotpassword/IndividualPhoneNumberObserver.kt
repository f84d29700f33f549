/*
 * Applies the phone-number lookup result to the individual forgot-password form. It stops the
 * progress dialog, stores the numbers on the fragment, switches the visible controls and fills the
 * phone picker with masked numbers. Every view is reached through requireView(), which throws if
 * the fragment has no view, so a result must only arrive while the view exists.
 */
package tr.com.cylatix.ui.forgotpassword

import android.view.View
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import tr.com.cylatix.ViewIds
import tr.com.cylatix.data.model.response.PhoneNumberListResponse
import tr.com.cylatix.view.CKButton
import tr.com.cylatix.view.CKImageView
import tr.com.cylatix.view.CKPicker
import tr.com.cylatix.view.CKTextInputEditText
import tr.com.ckcamlibel.R

/**
 * Moves the individual form to its result state: search hidden, reset button, picker and clear
 * icon shown, and the ID input locked.
 */
internal class IndividualPhoneNumberObserver(private val individualFragment: IndividualFragment) : Observer<PhoneNumberListResponse> {
    override fun onChanged(t: PhoneNumberListResponse) {
        individualFragment.dismissProgressDialog()
        // toMutableList makes a separate list, so later changes to the fragment's copy do not
        // reach the response. The field becomes null when the response carries no list.
        individualFragment.phoneNumberList = t.phoneNumbers?.toMutableList()
        individualFragment.requireView().findViewById<CKButton>(ViewIds.btn_search).visibility = View.GONE
        individualFragment.requireView().findViewById<CKButton>(ViewIds.btn_reset_password).visibility = View.VISIBLE
        individualFragment.requireView().findViewById<LinearLayout>(ViewIds.ll_phone_picker).visibility = View.VISIBLE

        individualFragment.requireView().findViewById<CKImageView>(ViewIds.iv_clear).visibility = View.VISIBLE
        // Locked so the listed numbers stay tied to the searched ID until the form is cleared.
        individualFragment.requireView().findViewById<CKTextInputEditText>(ViewIds.et_id_number).isEnabled = false

        // A new adapter replaces the previous one each time a result arrives, using the
        // item_spinner row and its text view.
        individualFragment.requireView().findViewById<CKPicker>(ViewIds.phone_picker).setAdapter(ArrayAdapter(
            individualFragment.requireContext(),
            R.layout.item_spinner,
            R.id.text,
            t.phoneNumbers?.map {
                // Each entry is masked on its own and map keeps order and count. Picker position i
                // therefore shows entry i of the unmasked phoneNumberList.
                var phoneNumberStarred = it
                if (!phoneNumberStarred.isNullOrBlank()) {
                    // Keeps only the last four characters, e.g. "05321234567" becomes "*(***) ***
                    // 4567". Blank values and values of four characters or fewer are shown
                    // unchanged.
                    if (phoneNumberStarred.length > PHONE_SMUDGE_LENGTH) {
                        phoneNumberStarred = "*(***) *** " + phoneNumberStarred.substring(phoneNumberStarred.length - PHONE_SMUDGE_LENGTH)
                    }
                }
                phoneNumberStarred
            }
        ))
    }
}
