/*
 * Opens ApplicationActivity on click, using the host activity as context; the fragment must be
 * attached to an activity.
 */
package tr.com.cylatix.ui.help

import android.view.View
import tr.com.cylatix.ui.applications.ApplicationActivity

internal class OpenApplicationListener(private val fragment: HelpFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.startActivity(ApplicationActivity.newIntent(fragment.activity!!))
    }
}
