/*
 * A clickable text span that, when tapped, opens WebActivity titled with the subscription
 * agreement string and given the value of SessionPrefs.subscriptionAgreement.
 */
package tr.com.cylatix.util.decoration

import android.content.Context
import android.text.style.ClickableSpan
import android.view.View
import tr.com.cylatix.session.SessionPrefs
import tr.com.cylatix.ui.web.WebActivity
import tr.com.ckcamlibel.R

class AgreementClickSpan(private val context: Context) : ClickableSpan() {

    /**
     * Starts the activity from the context given at construction, not from the tapped widget's
     * context.
     */
    override fun onClick(widget: View) {
        // SessionPrefs.subscriptionAgreement is read at tap time, not when the span is created.
        context.startActivity(
            WebActivity.newIntent(
                context,
                context.getString(R.string.subscription_agreement),
                SessionPrefs.subscriptionAgreement
            )
        )
    }
}
