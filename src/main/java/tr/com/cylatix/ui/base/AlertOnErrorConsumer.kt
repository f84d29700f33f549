/*
 * Turns each ErrorEvent from the bus into a warning dialog. Any showing progress dialog is
 * dismissed first. Then, unless the activity is finishing, a dialog shows the event's message with
 * the status's action buttons, if a status is present.
 */
package tr.com.cylatix.ui.base

import io.reactivex.functions.Consumer
import tr.com.cylatix.util.feedback.AlertUtils
import tr.com.cylatix.util.rxbus.ErrorEvent

internal class AlertOnErrorConsumer(private val activity: BaseActivity) : Consumer<ErrorEvent> {

    override fun accept(errorEvent: ErrorEvent) {
        activity.dismissProgressDialog()
        if (!activity.isFinishing) {
            val errorMessage = errorEvent.errorMessage
            val webServiceStatus = errorEvent.status

            AlertUtils.createBaseDialog(
                activity, true,
                "Uyarı",
                errorMessage, list = webServiceStatus?.actionButtons
            ) {

            }.show()
        }
    }
}
