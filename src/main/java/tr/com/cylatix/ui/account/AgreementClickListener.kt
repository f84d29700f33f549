/*
 * Toggles the agreement checkbox when the agreement text is tapped, finding both views in the
 * fragment's view on each click.
 */
package tr.com.cylatix.ui.account

import android.view.View
import tr.com.cylatix.ViewIds
import tr.com.cylatix.view.CKCheckbox
import tr.com.cylatix.view.CKTextView

internal class AgreementClickListener(val fragment: CustomerDetailFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val ckTextView = fragment.requireView().findViewById<CKTextView>(ViewIds.tv_agreement)
        // A selection end of -1 means nothing is selected, so a tap that leaves a selection does
        // nothing.
        if (ckTextView.getSelectionEnd() == -1) {
            val checkbox =
                fragment.requireView().findViewById<CKCheckbox>(ViewIds.cb_agreement)

            checkbox.isChecked = checkbox.isChecked.not()
        }
    }
}
