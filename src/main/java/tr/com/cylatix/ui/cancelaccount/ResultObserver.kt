/*
 * Shows the server's result text in a success dialog once the cancellation request returns.
 * Pressing back in that dialog finishes the activity, and dismissing it is handled by
 * CancelAccountDismissListener.
 */
package tr.com.cylatix.ui.cancelaccount

import androidx.lifecycle.Observer
import tr.com.cylatix.data.model.response.CancelAccountResponse
import tr.com.cylatix.util.feedback.AlertUtils

internal class ResultObserver(
    @JvmField val fragment: CancelAccountFragment
) : Observer<CancelAccountResponse> {

    override fun onChanged(response: CancelAccountResponse) {
        // This closes the dialog that SendClickListener opened before sending.
        fragment.dismissProgressDialog()

        val dialog = AlertUtils.createBaseDialog(fragment.context!!,
            true,
            description = response.text,
            dialogType = AlertUtils.DialogType.success,
            backListener = {
                fragment.finishActivity()
            })
        // The listener receives this observer, which gives it access to the fragment.
        dialog.setOnDismissListener(CancelAccountDismissListener(this))
        dialog.show()
    }
}
