/*
 * Clickable text span that opens a WebFragment through the owning CustomerDetailFragment, passing
 * the localized title and SessionPrefs.userAgreement as the two arguments.
 */
package tr.com.cylatix.ui.account

import android.text.style.ClickableSpan
import android.view.View
import tr.com.cylatix.session.SessionPrefs
import tr.com.cylatix.ui.web.WebFragment
import tr.com.ckcamlibel.R

class UserAgreementSpan(val account: CustomerDetailFragment) : ClickableSpan() {

    /**
     * Opens the user agreement URL, with a title from resources.
     */
    override fun onClick(widget: View) {
        val title = account.getString(R.string.user_agreement)
        account.startFragment(WebFragment.newInstance(title, SessionPrefs.userAgreement))
    }
}
