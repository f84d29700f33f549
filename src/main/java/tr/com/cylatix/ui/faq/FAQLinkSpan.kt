/*
 * Handles clicks on links in FAQ answers: a URL containing "http" opens in the app's WebFragment,
 * and anything else is parsed as a deep link and resolved to an intent.
 */
package tr.com.cylatix.ui.faq

import android.net.Uri
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import tr.com.cylatix.deeplink.DeepLinkRouter
import tr.com.cylatix.ui.base.BaseActivity
import tr.com.cylatix.ui.web.WebFragment

class FAQLinkSpan(private val fragment: FAQFragment, private val span: URLSpan) : ClickableSpan() {
    override fun onClick(v: View) {
        val url = span.url

        if (url.contains("http")) {
            fragment.startFragment(WebFragment.newInstance("CK", span.url), true)
        } else {

            val baseActivity = fragment.activity as BaseActivity
            val uri = Uri.parse(span.url)

            // If the router returns null, nothing is started.
            DeepLinkRouter.resolveIntent(baseActivity, uri)?.apply {
                fragment.startActivity(this)
            }
        }
    }
}
