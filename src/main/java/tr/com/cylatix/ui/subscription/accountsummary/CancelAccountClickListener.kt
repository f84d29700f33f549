/*
 * Dialog button handler that opens the account cancellation screen. Its intent is built from the
 * cancel button's context and the holder's account id.
 */
package tr.com.cylatix.ui.subscription.accountsummary

import android.content.DialogInterface
import tr.com.cylatix.ui.cancelaccount.CancelAccountActivity

/**
 * Handles normal accounts cancellation
 */
internal class CancelAccountClickListener(private val owner: CancelConfirmListener) : DialogInterface.OnClickListener {
    /**
     * The button index is ignored, so any click routed here starts the activity.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        with(owner) {
            cancelButton.context.startActivity(
                CancelAccountActivity.createIntent(
                    cancelButton.context,
                    holder.accountId
                )
            )
        }
    }
}
