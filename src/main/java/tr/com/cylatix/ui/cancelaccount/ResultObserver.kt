package tr.com.cylatix.ui.cancelaccount

import androidx.lifecycle.Observer
import tr.com.cylatix.data.model.response.CancelAccountResponse
import tr.com.cylatix.util.feedback.AlertUtils

internal class ResultObserver(
    private val fragment: CancelAccountFragment
) : Observer<CancelAccountResponse> {

    /**
     * The progress dialog shown by SendClickListener ends here.
     */
    override fun onChanged(response: CancelAccountResponse) {
        fragment.dismissProgressDialog()

        // The dialog's action closes the activity that hosts this screen.
        val dialog = AlertUtils.createBaseDialog(fragment.context!!,
            true,
            message = response.text,
            type = AlertUtils.DialogType.success,
            action = {
                fragment.finishActivity()
            })
        dialog.setOnDismissListener(CancelAccountDismissListener(this))
        dialog.show()
    }
}
