/*
 * Hosts WebFragment in a full-screen activity. It forwards the title and URL extras from its
 * intent into the fragment's arguments and slides in from the bottom when opened and out to the
 * bottom when finished.
 */
package tr.com.cylatix.ui.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import tr.com.cylatix.ui.base.BaseActivity
import tr.com.ckcamlibel.R

class WebActivity : BaseActivity() {
    companion object {
        /**
         * These keys hold the same text as WebFragment's keys but are separate fields, so changing
         * one set does not change the other.
         */
        private var KEY_TITLE = "key.title"
        private var KEY_URL = "key.url"

        /**
         * A null title or url is stored as a null extra. The Intent is always built, despite the
         * nullable return type.
         */
        fun newIntent(context: Context, title: String?, url: String?): Intent? {
            return Intent(context, WebActivity::class.java)
                .apply {
                    putExtra(
                        KEY_TITLE,
                        title
                    )
                    putExtra(
                        KEY_URL,
                        url
                    )
                }
        }
    }

    override fun finish() {
        super.finish()
        // Must run after super.finish() so the exit animation replaces the default one.
        overridePendingTransition(R.anim.no_anim, R.anim.push_out_to_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.apply {
            startFragment(
                WebFragment.newInstance(
                    getStringExtra(KEY_TITLE),
                    getStringExtra(KEY_URL)
                )
            )
        }
        // Pairs with the exit animation in finish: the page pulls up from the bottom while the
        // previous screen stays still.
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.no_anim)
    }
}
