/*
 * Hosts the FAQ screen: createIntent builds the launch intent, and onCreate hands the content to
 * FAQFragment through the base class's startFragment.
 */
package tr.com.cylatix.ui.faq

import android.content.Context
import android.content.Intent
import android.os.Bundle
import tr.com.cylatix.ui.base.BaseActivity

class FAQActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, FAQActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startFragment(FAQFragment.newInstance())
    }
}
