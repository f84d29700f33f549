/*
 * Submit handler for the corporate password reset tab. A phone must be chosen in the corporate
 * picker; then the trimmed tax number and that phone go to resetPassword.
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

final class ForgotPasswordSubmitClickListener implements View.OnClickListener {
    final ForgotPasswordFragment fragment;

    ForgotPasswordSubmitClickListener(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int selectedItemIndex = ((CKPicker) fragment.requireView().findViewById(ViewIds.corporate_phone_picker)).getSelectedItemIndex();
        // Without a selection only a short alert appears; no progress dialog is shown and nothing
        // is sent.
        if (selectedItemIndex == CKPicker.Companion.getNO_SELECTION()) {
            CylaTixApp.Companion.getAlertDisplay().show(R.string.forgot_password_need_phone_number, Toast.LENGTH_SHORT);
        } else {
            fragment.showProgressDialog();
            List<String> phoneNumbers;
            // The selected index picks an entry in the fragment's phone list, so index 1 picks the
            // list's second number. A null list sends a null phone.
            ForgotPasswordFragment.getViewModelOf(fragment).resetPassword(new WebUserPhoneRequest(
                    ((CKTextInputEditText) fragment.requireView().findViewById(ViewIds.et_tax_number)).getTextTrimmed(),
                    (phoneNumbers = ForgotPasswordFragment.getPhoneNumberList(fragment)) != null
                    ? phoneNumbers.get(((CKPicker) fragment.requireView().findViewById(ViewIds.corporate_phone_picker))
                    .getSelectedItemIndex()) : null));
        }
    }
}
