/*
 * Hosts the enrollment flow and starts it at EnrollReadFragment; newIntent builds the intent that
 * launches it.
 */
package tr.com.cylatix.ui.enroll

import android.content.Context
import android.content.Intent
import android.os.Bundle
import tr.com.cylatix.ui.base.BaseActivity
import tr.com.ckcamlibel.R

class EnrollActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Slides the screen up from the bottom on entry, matching the push-out animation in
        // finish.
        overridePendingTransition(R.anim.pull_up_from_bottom,R.anim.no_anim)
        startFragment(EnrollReadFragment.newInstance())
    }

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, EnrollActivity::class.java)
    }

    override fun finish() {
        super.finish()
        // Called after super.finish() so the closing transition slides the screen out downward.
        overridePendingTransition(R.anim.no_anim,R.anim.push_out_to_bottom)
    }
}
