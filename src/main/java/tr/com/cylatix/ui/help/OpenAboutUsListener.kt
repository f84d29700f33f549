/*
 * Opens AboutUsActivity on click; needs the fragment attached to an activity at that moment.
 */
package tr.com.cylatix.ui.help

import android.view.View

internal class OpenAboutUsListener(private val fragment: HelpFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.startActivity(AboutUsActivity.createIntent(fragment.activity!!))
    }
}
