/*
 * Requests a new OTP by showing progress and sending the fragment's stored register request to the
 * view model's validateRegister again.
 */
package tr.com.cylatix.ui.signup;

import android.view.View;

final class ResendOtpClickListener implements View.OnClickListener {
    final SmsVerificationFragment owner;

    ResendOtpClickListener(SmsVerificationFragment smsVerificationFragment) {
        this.owner = smsVerificationFragment;
    }

    @Override
    public final void onClick(View view) {
        this.owner.showProgressDialog();
        SmsVerificationFragment.getViewModel(this.owner).validateRegister(this.owner.getRegisterRequest());
    }
}
