/*
 * Hosts the account cancellation screen. createIntent stores the account id in the intent extras,
 * and onCreate reads it back under the same key and starts CancelAccountFragment with it. The
 * screen slides up from the bottom when it opens and slides back down when it finishes.
 */
package tr.com.cylatix.ui.cancelaccount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import tr.com.cylatix.ui.base.BaseActivity
import tr.com.ckcamlibel.R

class CancelAccountActivity : BaseActivity() {


    companion object {

        /**
         * createIntent writes this key and onCreate reads it, so both must use the same value.
         */
        private var KEY_ACCOUNT_ID = "key.account.id"

        fun createIntent(context: Context, accountId: String?): Intent {
            val intent = Intent(context, CancelAccountActivity::class.java)

            val bundle = Bundle()
            bundle.putString(KEY_ACCOUNT_ID, accountId)
            intent.putExtras(bundle)

            return intent
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.no_anim)

        val accountId = intent.getStringExtra(KEY_ACCOUNT_ID)

        startFragment(CancelAccountFragment.newInstance(accountId))
    }

    override fun finish() {
        super.finish()
        // This runs after super.finish() so the slide-down animation replaces the default exit
        // transition.
        overridePendingTransition(R.anim.no_anim, R.anim.push_out_to_bottom)
    }
}
