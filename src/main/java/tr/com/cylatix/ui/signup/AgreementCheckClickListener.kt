package tr.com.cylatix.ui.signup

import android.view.View
import tr.com.cylatix.ViewIds
import tr.com.cylatix.view.CKCheckbox
import tr.com.cylatix.view.CKTextView

class AgreementCheckClickListener(private val fragment: SignupFormFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Toggle only when the click did not land on the agreement link span
        if (fragment.requireView().findViewById<CKTextView>(ViewIds.tv_agreement).selectionEnd == -1) {
            // A selectionEnd of -1 means the text view reports no selection.
            fragment.requireView().findViewById<CKCheckbox>(ViewIds.cb_agreement).isChecked =
                !fragment.requireView().findViewById<CKCheckbox>(ViewIds.cb_agreement).isChecked
        }
    }
}
