/*
 * Starts FAQActivity on click, built from the host activity; requires the fragment to be attached.
 */
package tr.com.cylatix.ui.help

import android.view.View
import tr.com.cylatix.ui.faq.FAQActivity

internal class OpenFaqListener(private val fragment: HelpFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.startActivity(FAQActivity.createIntent(fragment.activity!!))
    }
}
