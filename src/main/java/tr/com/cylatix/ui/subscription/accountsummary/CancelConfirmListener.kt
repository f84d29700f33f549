/*
 * Click handler for the cancel-account button that shows a warning dialog. "No" is the positive
 * button and uses the shared dismiss listener. "Yes" is the negative button; it gives this
 * listener to CancelAccountClickListener, which launches cancellation.
 */
package tr.com.cylatix.ui.subscription.accountsummary

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import tr.com.cylatix.util.feedback.AlertUtils
import tr.com.ckcamlibel.R

/**
 * Shows cancellation warning before real cancellation
 */
internal class CancelConfirmListener(
    val button: Button,
    val holder: BottomButtonsViewHolder,
    val cancelButton: Button
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // "Yes" sits on the negative slot, so swapping the two setters would make "no" start
        // cancellation.
        AlertUtils.createBuilder(
            (holder.itemView as LinearLayout).context,
            true,
            (holder.itemView as LinearLayout).context.getString(R.string.subscription_warn_cancel)
        ).setPositiveButton(button.context?.getString(R.string.no), DismissDialogListener.instance)
            .setNegativeButton(
                button.context?.getString(R.string.yes),
                CancelAccountClickListener(this)
            ).show()
    }
}
