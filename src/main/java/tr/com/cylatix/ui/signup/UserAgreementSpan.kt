/*
 * Makes the agreement link text clickable, opening a WebFragment from the signup form.
 */
package tr.com.cylatix.ui.signup

import android.text.style.ClickableSpan
import android.view.View
import tr.com.cylatix.session.SessionPrefs
import tr.com.cylatix.ui.web.WebFragment
import tr.com.ckcamlibel.R

class UserAgreementSpan(private val fragment: SignupFormFragment) : ClickableSpan() {
    /**
     * Opens the stored user agreement URL.
     */
    override fun onClick(widget: View) {
        // The URL is read from SessionPrefs at click time, not when the span is built.
        fragment.startFragment(
            WebFragment.newInstance(fragment.getString(R.string.user_agreement), SessionPrefs.userAgreement)
        )
    }

}
