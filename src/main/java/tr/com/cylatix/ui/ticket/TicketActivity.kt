/*
 * Opens the ticket screens and shows the ticket list fragment when created; createIntent builds
 * the intent that launches this activity.
 */
package tr.com.cylatix.ui.ticket

import android.content.Context
import android.content.Intent
import android.os.Bundle
import tr.com.cylatix.ui.base.BaseActivity

class TicketActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context) = Intent(context, TicketActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startFragment(TicketListFragment.newInstance())
    }
}
