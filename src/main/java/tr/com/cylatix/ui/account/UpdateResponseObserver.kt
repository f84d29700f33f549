/*
 * Handles the answer to a customer detail update after dismissing the progress dialog. When an OTP
 * is required, the first answer creates and shows the SMS dialog. Later answers reuse that dialog:
 * its timer restarts, the send button and remaining time show, and btn_send_password and
 * tv_process_time_out hide.
 */
package tr.com.cylatix.ui.account

import android.view.View
import androidx.lifecycle.Observer
import tr.com.cylatix.data.model.response.UpdateCustomerDetailResponse
import tr.com.cylatix.view.CKButton
import tr.com.ckcamlibel.R
import android.widget.TextView

class UpdateResponseObserver constructor(private val fragment: CustomerDetailFragment) :
    Observer<UpdateCustomerDetailResponse> {

    override fun onChanged(it: UpdateCustomerDetailResponse) {
        fragment.dismissProgressDialog()
        if (it.otpRequired == true) {
            // The dialog is kept on the fragment, so a repeated OTP request reuses it instead of
            // opening another.
            if (fragment.dialog == null) {
                fragment.createSmsDialog(it).show()
            } else {
                fragment.countDownTimer?.start()
                fragment.dialog?.apply {

                    findViewById<CKButton>(R.id.btn_send).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_remaining_time).visibility = View.VISIBLE

                    findViewById<CKButton>(R.id.btn_send_password).visibility = View.GONE
                    findViewById<CKButton>(R.id.tv_process_time_out).visibility = View.GONE

                }
            }
        } else {
            // Without an OTP, the response, a CustomerDetail itself, is bound as the customer detail.
            fragment.bindCustomerDetail(it)
        }
    }

}
