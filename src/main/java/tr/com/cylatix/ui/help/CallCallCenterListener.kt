/*
 * Shows the GSM warning alert when the call-center row is clicked; needs the fragment attached to
 * a context.
 */
package tr.com.cylatix.ui.help

import android.view.View
import tr.com.cylatix.util.feedback.AlertUtils

internal class CallCallCenterListener(private val fragment: HelpFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        AlertUtils.showGsmWarning(fragment.context!!)
    }
}
