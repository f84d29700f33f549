/*
 * Hosts the help menu in a HelpFragment and pairs custom enter and exit animations with opening
 * and closing the screen.
 */
package tr.com.cylatix.ui.help

import android.content.Context
import android.content.Intent
import android.os.Bundle
import tr.com.cylatix.ui.base.BaseActivity
import tr.com.ckcamlibel.R

class HelpActivity : BaseActivity() {
    companion object Launcher {

        fun createIntent(context: Context): Intent {
            val intent = Intent(context, HelpActivity::class.java)
            return intent
        }
    }

    /**
     * Setting the transition after super.finish replaces the default exit animation on every close
     * that goes through finish.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.no_anim, R.anim.push_out_to_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.no_anim)
        startFragment(HelpFragment.newInstance())
    }
}
