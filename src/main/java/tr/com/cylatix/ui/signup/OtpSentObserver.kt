/*
 * Handles each OTP send result from the view model. It closes the progress dialog, stores the new
 * validation response on the fragment and starts the countdown again. It then shows the approve
 * button and remaining-time label and hides the resend button and timeout message.
 */
package tr.com.cylatix.ui.signup

import android.view.View
import androidx.lifecycle.Observer
import tr.com.cylatix.ViewIds
import tr.com.cylatix.data.model.response.ValidateRegisterResponse
import tr.com.cylatix.view.CKButton
import tr.com.cylatix.view.CKTextView

class OtpSentObserver(private val fragment: SmsVerificationFragment) : Observer<ValidateRegisterResponse> {

    override fun onChanged(response: ValidateRegisterResponse?) {
        fragment.dismissProgressDialog()
        // A null emission throws here, after the dialog is already dismissed, so the timer and
        // views are left as they were.
        fragment.validateRegisterResponse = response!!
        // Reuses the timer created in bindViews; nothing runs if it was never created.
        fragment.countDownTimer?.start()
        fragment.requireView().findViewById<CKButton>(ViewIds.btn_approve).visibility = View.VISIBLE
        fragment.requireView().findViewById<CKTextView>(ViewIds.tv_remaining_time).visibility = View.VISIBLE
        fragment.requireView().findViewById<CKButton>(ViewIds.btn_send_password).visibility = View.GONE
        fragment.requireView().findViewById<CKTextView>(ViewIds.tv_process_time_out).visibility = View.GONE
    }
}
