/*
 * Lets a screen receive SMS bodies while it wants them: start registers the SmsReceiver on the
 * activity once the permission is granted and otherwise requests it, and stop unregisters it, so
 * calls should pair up with the screen's lifecycle.
 */
package tr.com.cylatix.callback

import android.Manifest
import android.app.Activity
import android.content.IntentFilter
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Passes incoming SMS bodies to callback between start() and stop(), through an SmsReceiver
 * registered on activity. Without the RECEIVE_SMS permission nothing is caught; the first start()
 * then asks for it through fragment.
 */
class SmsVerifyCatcher(
    private val activity: Activity,
    private val fragment: Fragment,
    callback: StringCallback<String>
) {
    private val smsReceiver = SmsReceiver().apply { setCallback(callback) }
    /**
     * Keeps registration one-to-one: a second start does not register again, and stop only
     * unregisters when registered, since unregistering an unknown receiver throws
     * IllegalArgumentException.
     */
    private var registered = false
    /**
     * The permission request goes out at most once per instance; after the user grants it, start
     * must be called again to register.
     */
    private var permissionAsked = false

    fun setPhoneNumberFilter(phoneNumber: String) {
        smsReceiver.setPhoneNumberFilter(phoneNumber)
    }

    fun start() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED) {
            if (!registered) {
                activity.registerReceiver(smsReceiver, IntentFilter(SMS_RECEIVED))
                registered = true
            }
        } else if (!permissionAsked) {
            permissionAsked = true
            // The answer arrives in the fragment's onRequestPermissionsResult with
            // PERMISSION_REQUEST_CODE.
            fragment.requestPermissions(arrayOf(Manifest.permission.RECEIVE_SMS), PERMISSION_REQUEST_CODE)
        }
    }

    fun stop() {
        if (registered) {
            activity.unregisterReceiver(smsReceiver)
            registered = false
        }
    }

    companion object {
        private const val SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED"
        private const val PERMISSION_REQUEST_CODE = 12
    }
}
