/*
 * Hosts the service-point screen: createIntent builds an explicit Intent for this activity, and
 * onCreate shows a new ServicePointFragment through startFragment after super.onCreate has run.
 */
package tr.com.cylatix.ui.servicepoint

import android.content.Context
import android.content.Intent
import android.os.Bundle
import tr.com.cylatix.ui.base.BaseActivity

class ServicePointActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startFragment(ServicePointFragment.newInstance())
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, ServicePointActivity::class.java)
        }
    }
}
