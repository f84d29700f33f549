/*
 * A payment screen container that slides up from the bottom when it opens and slides back down
 * when it finishes. The intent from newIntent carries a fragment type and an optional payment URL.
 * onCreate starts PaymentWebFragment with that URL for type 1 and FastPaymentFragment for any
 * other type.
 */
package tr.com.cylatix.ui.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import tr.com.cylatix.ui.base.BaseActivity
import tr.com.ckcamlibel.R

class PaymentActivity : BaseActivity() {

    /**
     * Called right after super.finish() so the slide-down replaces the default exit transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.no_anim, R.anim.push_out_to_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.no_anim)
        // A missing extra defaults to 1, so an intent without a type opens the web payment, while
        // fastPaymentKey returns 2, which opens the fast payment entry.
        val fragmentType = intent.getIntExtra(KEY_FRAGMENT, KEY_PAYMENT_FRAGMENT)
        var baseFragment = if (fragmentType == KEY_PAYMENT_FRAGMENT) {
            val paymentUrl = intent.getStringExtra(KEY_PAYMENT_URL)
            PaymentWebFragment.newInstance(paymentUrl)
        } else {
            FastPaymentFragment.newInstance()
        }
        startFragment(baseFragment)
    }

    companion object {
        private var KEY_PAYMENT_FRAGMENT = 1
        private var KEY_FAST_PAYMENT_FRAGMENT = 2

        private var KEY_PAYMENT_URL: String = "key.payment_url"
        private var KEY_FRAGMENT: String = "key.fragment"

        fun newIntent(
                context: Context,
                fragmentType: Int = KEY_PAYMENT_FRAGMENT,
                paymentUrl: String? = null
        ): Intent {
            val intent = Intent(context, PaymentActivity::class.java)
            val bundle = Bundle()
            bundle.putInt(KEY_FRAGMENT, fragmentType)
            bundle.putString(KEY_PAYMENT_URL, paymentUrl)
            intent.putExtras(bundle)
            return intent
        }

        val fastPaymentKey
            get() = KEY_FAST_PAYMENT_FRAGMENT
    }
}
