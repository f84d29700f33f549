package tr.com.cylatix.ui.account

import android.text.style.ClickableSpan
import android.view.View
import tr.com.cylatix.session.SessionPrefs
import tr.com.cylatix.ui.web.WebFragment

class ExternalLinkSpan(
    val account: CustomerDetailFragment,
    val url: String
) : ClickableSpan() {

    /**
     * Opens the clarification text URL inside the app's WebFragment, not a browser.
     */
    override fun onClick(widget: View) {
        account.startFragment(
            WebFragment.newInstance(
                url,
                SessionPrefs.clarificationText
            )
        )
    }
}
