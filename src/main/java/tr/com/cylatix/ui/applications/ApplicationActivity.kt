/*
 * Hosts the applications screen; the activity only builds its launch intent and, on creation,
 * passes a new ApplicationFragment to the base class's startFragment.
 */
package tr.com.cylatix.ui.applications

import android.content.Context
import android.content.Intent
import android.os.Bundle
import tr.com.cylatix.ui.base.BaseActivity

class ApplicationActivity : BaseActivity() {

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, ApplicationActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        startFragment(ApplicationFragment.newInstance())
    }
}
