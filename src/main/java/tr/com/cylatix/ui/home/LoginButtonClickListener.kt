/*
 * Submits the login form once validateLoginInput passes. It reads the identity number and password
 * from the individual or corporate fields, depending on which tab is selected. It then builds a
 * CustomerRegistrationRequest, hides the keyboard, shows the progress dialog and calls login on
 * the main view model. If validation fails, nothing is sent.
 */
package tr.com.cylatix.ui.home

import android.view.View
import tr.com.cylatix.ViewIds
import tr.com.cylatix.data.model.request.CustomerRegistrationRequest
import tr.com.cylatix.data.model.response.PersonIdType
import tr.com.cylatix.ui.home.HomeFragment.Companion.getMainViewModelFor
import tr.com.cylatix.view.CKTextInputEditText
import tr.com.cylatix.view.CKTextView

internal class LoginButtonClickListener(private val fragment: HomeFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        if (fragment.validateLoginInput()) {
            val isIndividual = fragment.requireView().findViewById<CKTextView>(ViewIds.tv_individual).isSelected
            val identityNumber: String
            val password: String
            val personIdType: PersonIdType
            if (isIndividual) {
                identityNumber = fragment.requireView().findViewById<CKTextInputEditText>(ViewIds.et_id_number).text.toString()
                password = fragment.requireView().findViewById<CKTextInputEditText>(ViewIds.et_password).text.toString()
                personIdType = PersonIdType.TCKN
            } else {
                identityNumber = fragment.requireView().findViewById<CKTextInputEditText>(ViewIds.et_tax_number).text.toString()
                password = fragment.requireView().findViewById<CKTextInputEditText>(ViewIds.et_corporate_password).text.toString()
                personIdType = PersonIdType.VKN
            }
            // customerClass follows the selected tab, but the id type sent on the next line
            // follows the number's length. For example, an 11-character number typed on the
            // corporate tab is sent as TCKN with VKN's customerClass.
            val customerClass = personIdType.customerClass
            // Only a length of exactly 11 gives TCKN; any other length, including empty, gives
            // VKN. For example, "12345678901" gives TCKN and "1234567890" gives VKN.
            val personType = if (identityNumber.length == 11) PersonIdType.TCKN else PersonIdType.VKN
            val loginRequest = CustomerRegistrationRequest.Builder()
                    .setPersonIdType(personType.toString())
                    .setPersonIdNumber(identityNumber)
                    .setPassword(password)
                    .setCustomerClass(customerClass)
                    .build()
            // The keyboard is hidden and the progress dialog shown before login is called, so the
            // dialog is already up when the request starts.
            fragment.hideKeyboard()
            fragment.showProgressDialog()
            getMainViewModelFor(fragment).login(loginRequest)
        }
    }
}
