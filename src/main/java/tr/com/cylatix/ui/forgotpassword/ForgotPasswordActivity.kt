/*
 * Shows the forgot-password flow as a screen that slides up from the bottom. onCreate plays the
 * pull-up animation, sets the title and passes the optional page extra to
 * ForgotPasswordTabFragment. finish plays the matching push-out animation.
 */
package tr.com.cylatix.ui.forgotpassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import tr.com.cylatix.ViewIds.tv_fragment_title
import tr.com.cylatix.ui.base.ToolbarActivity
import tr.com.cylatix.view.CKTextView
import tr.com.ckcamlibel.R

class ForgotPasswordActivity : ToolbarActivity() {

    companion object {

        fun createIntent(context: Context, page: String? = null): Intent {
            val intent = Intent(context, ForgotPasswordActivity::class.java)
            // The key is written even when page is null, so intents built here always carry
            // extras.
            intent.putExtra(getPageKey(), page)
            return intent
        }

        private var CORPORATE_FRAGMENT = "corporate"
        private var PAGE = "page"

        fun getCorporateTag() = CORPORATE_FRAGMENT

        fun getPageKey() = PAGE
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.no_anim, R.anim.push_out_to_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.no_anim)
        val titleTV = findViewById<CKTextView>(tv_fragment_title)
        titleTV.text = getString(R.string.forgot_password_title)

        // Yields null when createIntent was given no page.
        val page = intent.extras!!.getString(PAGE)

        startFragment(ForgotPasswordTabFragment.newInstance(page))
    }
}
