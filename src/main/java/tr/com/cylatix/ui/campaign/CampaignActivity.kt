/*
 * Hosts the campaign screens: it enters with a slide-up transition, shows the campaign list
 * fragment, and pairs finish with a slide-down exit.
 */
package tr.com.cylatix.ui.campaign

import android.content.Context
import android.content.Intent
import android.os.Bundle
import tr.com.cylatix.ui.base.BaseActivity
import tr.com.ckcamlibel.R

class CampaignActivity : BaseActivity() {

    companion object {

        fun newIntent(context: Context): Intent {
            return Intent(context, CampaignActivity::class.java)
        }
    }

    override fun finish() {
        super.finish()
        // The exit animation is set after super.finish() so it applies to this activity's closing,
        // while no_anim keeps the screen beneath still.
        overridePendingTransition(R.anim.no_anim, R.anim.push_out_to_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.no_anim)
        startFragment(CampaignListFragment.newInstance())
    }
}
