/*
 * Launches EnrollActivity from EnrollFragment; the fragment must be attached, because context is
 * forced non-null.
 */
package tr.com.cylatix.ui.enroll

import android.view.View

class StartClickListener(private val fragment: EnrollFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.startActivity(EnrollActivity.newIntent(fragment.context!!))
    }
}
