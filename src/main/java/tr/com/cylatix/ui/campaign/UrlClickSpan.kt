/*
 * A clickable span that, on tap, logs the url of its wrapped URLSpan under the tag "Click".
 */
package tr.com.cylatix.ui.campaign

import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.Log
import android.view.View

class UrlClickSpan(private val span: URLSpan) : ClickableSpan() {

    override fun onClick(v: View) {
        Log.d("Click", span.url)
    }
}
