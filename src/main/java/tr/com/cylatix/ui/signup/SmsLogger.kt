package tr.com.cylatix.ui.signup

import android.util.Log
import tr.com.cylatix.callback.StringCallback

/**
 * Logging callback handed to the fragment's SmsVerifyCatcher. The message argument is never used.
 */
class SmsLogger : StringCallback<String> {
    override fun onResult(message: String) {
        // The SMS body carries the one-time code, so only its arrival is logged
        Log.d("SMS", "SMS received")
    }
}
