/*
 * Click handler for the cancel-tracking button that shows a warning dialog. "No" is the positive
 * button and uses a shared ignore listener. "Yes" is the negative button; it hands this listener
 * to CancelConfirmDialogListener.
 */
package tr.com.cylatix.ui.subscription.accountsummary

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import tr.com.cylatix.util.feedback.AlertUtils
import tr.com.ckcamlibel.R

/**
 * Shows tracking cancellation warning before real tracking cancellation
 */
internal class CancelTrackingConfirmListener(val button: Button, val holder: BottomButtonsViewHolder) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Unlike the account-cancellation dialog, "no" here uses IgnoreDialogListener, not
        // DismissDialogListener.
        AlertUtils.createBuilder(
            (holder.itemView as LinearLayout).context,
            true,
            (holder.itemView as LinearLayout).context.getString(R.string.subscription_warn_cancel_tracking)
        ).setPositiveButton(button.context?.getString(R.string.no), IgnoreDialogListener.instance)
            .setNegativeButton(
                button.context?.getString(R.string.yes),
                CancelConfirmDialogListener(this)
            ).show()
    }
}
