/*
 * Hosts the about-us screen: createIntent builds an explicit intent for this activity, and
 * onCreate hands the screen to a fresh AboutUsFragment through startFragment.
 */
package tr.com.cylatix.ui.help

import android.content.Context
import android.content.Intent
import android.os.Bundle
import tr.com.cylatix.ui.base.BaseActivity

class AboutUsActivity : BaseActivity() {
    companion object Launcher {

        fun createIntent(context: Context): Intent {
            val intent = Intent(context, AboutUsActivity::class.java)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startFragment(AboutUsFragment.newInstance())
    }
}
