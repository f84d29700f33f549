/*
 * Handles error events on staging builds by dismissing the progress dialog and showing a warning
 * dialog with the event message and any action buttons from its status, unless the activity is
 * finishing. It then opens EndPointActivity.
 */
package tr.com.cylatix.ui.splash

import com.inomera.endpoint.menu.EndPointActivity
import io.reactivex.functions.Consumer
import tr.com.cylatix.util.feedback.AlertUtils
import tr.com.cylatix.util.rxbus.ErrorEvent

internal class SplashEventHandler(private val activity: SplashActivity) : Consumer<ErrorEvent> {

    override fun accept(event: ErrorEvent) {
        activity.dismissProgressDialog()
        when {
            activity.isFinishing -> Unit
            else -> {
                val errorMessage = event.errorMessage
                val status = event.status
                val buttons = status?.actionButtons
                AlertUtils.createBaseDialog(
                    activity,
                    true,
                    "Uyarı",
                    errorMessage,
                    list = buttons
                ) {
                }.show()
            }
        }
        // Runs in both cases, even when the activity is finishing.
        activity.startActivity(EndPointActivity.createIntent(activity))
    }
}
