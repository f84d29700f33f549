/*
 * Hosts the new-subscription flow. createIntent builds an explicit intent for this activity.
 * onCreate plays the pull_up_from_bottom enter animation, starts InformationQueryFragment and sets
 * the title, and finish plays push_out_to_bottom on the way out.
 */
package tr.com.cylatix.ui.newsubscription

import android.content.Context
import android.content.Intent
import android.os.Bundle
import tr.com.cylatix.ViewIds
import tr.com.cylatix.ui.base.ToolbarActivity
import tr.com.cylatix.view.CKTextView
import tr.com.ckcamlibel.R

class NewSubscriptionActivity : ToolbarActivity() {

    companion object Launcher {
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, NewSubscriptionActivity::class.java)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.no_anim);
        startFragment(InformationQueryFragment.newInstance())
        findViewById<CKTextView>(ViewIds.tv_activity_title).text = getString(R.string.new_subscription)
    }

    override fun finish() {
        super.finish()
        // overridePendingTransition has to run right after finish so that this exit animation
        // replaces the default one.
        overridePendingTransition(R.anim.no_anim, R.anim.push_out_to_bottom);
    }

}
