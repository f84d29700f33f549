package tr.com.cylatix.ui.signup

import androidx.lifecycle.Observer
import tr.com.cylatix.data.model.response.RegisterResponse
import tr.com.cylatix.util.rxbus.EventBus

class RegisterResponseObserver(private val fragment: SmsVerificationFragment) : Observer<RegisterResponse> {
    override fun onChanged(response: RegisterResponse?) {
        fragment.apply {
            dismissProgressDialog()
            hideKeyboard()
            // Stops the countdown so it cannot keep running after registration has completed.
            countDownTimer?.cancel()
            popAllStacks()
        }

        // A null response throws here, after the dialog and keyboard have been dismissed and the
        // tab stacks popped.
        EventBus.post(response!!)
    }
}
