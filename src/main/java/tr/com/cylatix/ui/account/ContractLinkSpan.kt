/*
 * Clickable text span that, when tapped, pushes a WebFragment through the owning
 * CustomerDetailFragment, passing the stored url and SessionPrefs.explicitConsent.
 */
package tr.com.cylatix.ui.account

import android.text.style.ClickableSpan
import android.view.View
import tr.com.cylatix.session.SessionPrefs
import tr.com.cylatix.ui.web.WebFragment

class ContractLinkSpan(val account: CustomerDetailFragment, val url: String) : ClickableSpan() {

    /**
     * Opens the explicit consent URL in a WebFragment.
     */
    override fun onClick(widget: View) {
        account.startFragment(
            WebFragment.newInstance(
                url,
                SessionPrefs.explicitConsent
            )
        )
    }
}
