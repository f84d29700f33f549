/*
 * Submit handler for the individual password reset tab. It requires a phone chosen in the picker,
 * then sends the trimmed id number and that phone to the view model's resetPassword.
 */
package tr.com.cylatix.ui.forgotpassword;

import android.view.View;
import android.widget.Toast;

import java.util.List;

import tr.com.cylatix.CylaTixApp;
import tr.com.cylatix.ViewIds;
import tr.com.cylatix.data.model.request.WebUserPhoneRequest;
import tr.com.cylatix.view.CKPicker;
import tr.com.cylatix.view.CKTextInputEditText;
import tr.com.ckcamlibel.R;

final class ForgotPasswordPhoneSubmitClickListener implements View.OnClickListener {
    final IndividualFragment fragment;

    ForgotPasswordPhoneSubmitClickListener(IndividualFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int selectedItemIndex = ((CKPicker) fragment.requireView().findViewById(ViewIds.phone_picker)).getSelectedItemIndex();
        // With no selection, the user gets a short alert, and no request is sent and no progress
        // dialog appears.
        if (selectedItemIndex == CKPicker.Companion.getNO_SELECTION()) {
            CylaTixApp.Companion.getAlertDisplay().show(R.string.forgot_password_need_phone_number, Toast.LENGTH_SHORT);
        } else {
            fragment.showProgressDialog();
            List<String> phoneNumbers;
            // The picker index is read again here and used to pick the phone from the fragment's
            // list. If that list is null, the request carries a null phone.
            IndividualFragment.viewModelOf(fragment).resetPassword(new WebUserPhoneRequest(
                    ((CKTextInputEditText) fragment.requireView().findViewById(ViewIds.et_id_number)).getTextTrimmed(),
                    (phoneNumbers = IndividualFragment.getPhoneNumberList(fragment)) != null
                    ? phoneNumbers.get(((CKPicker) fragment.requireView().findViewById(ViewIds.phone_picker)).getSelectedItemIndex())
                    : null));
        }
    }
}
