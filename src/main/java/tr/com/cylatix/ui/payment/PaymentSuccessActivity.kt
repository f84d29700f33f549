/*
 * Shows the outcome of a payment: PaymentSuccessFragment when the success extra is true, otherwise
 * PaymentFailFragment with the error message carried by the intent.
 */
package tr.com.cylatix.ui.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import tr.com.cylatix.ui.base.BaseActivity

class PaymentSuccessActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing success extra reads as false, so an intent without it shows the failure
        // screen, with a null message if none was put.
        val baseFragment =
                if (intent.getBooleanExtra(KEY_SUCCESS, false)) PaymentSuccessFragment.newInstance()
                else PaymentFailFragment.newInstance(intent.getStringExtra(KEY_ERROR_MESSAGE))
        startFragment(baseFragment)
    }

    companion object {
        private var KEY_SUCCESS: String = "key.success"
        private var KEY_ERROR_MESSAGE: String = "key.error.message"

        fun newIntent(
                context: Context,
                success: Boolean = false,
                errorMessage: String? = null
        ): Intent {
            val bundle = Bundle()
            bundle.putBoolean(KEY_SUCCESS, success)
            // Written under errorMessageKey, which returns the same KEY_ERROR_MESSAGE that
            // onCreate reads back.
            bundle.putString(errorMessageKey, errorMessage)
            val intent = Intent(context, PaymentSuccessActivity::class.java)
            intent.putExtras(bundle)
            return intent
        }

        val errorMessageKey
            get() = KEY_ERROR_MESSAGE
    }
}
