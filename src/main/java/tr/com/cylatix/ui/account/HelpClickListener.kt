/*
 * Starts HelpActivity from the account fragment; context!! throws if the fragment is not attached.
 */
package tr.com.cylatix.ui.account

import android.view.View
import tr.com.cylatix.ui.help.HelpActivity

internal class HelpClickListener(val fragment: AccountHostFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.startActivity(HelpActivity.createIntent(fragment.context!!))
    }
}
