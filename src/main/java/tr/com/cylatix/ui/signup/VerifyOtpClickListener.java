/*
 * Submits the entered OTP: shows progress, fills the fragment's register request with the OTP
 * reference id from the stored validation response and the trimmed OTP text, then calls register.
 */
package tr.com.cylatix.ui.signup;

import android.view.View;

import tr.com.cylatix.ViewIds;
import tr.com.cylatix.data.model.request.RegisterRequest;
import tr.com.cylatix.view.CKEditText;

final class VerifyOtpClickListener implements View.OnClickListener {
    final SmsVerificationFragment owner;

    VerifyOtpClickListener(SmsVerificationFragment smsVerificationFragment) {
        this.owner = smsVerificationFragment;
    }

    @Override
    public final void onClick(View view) {
        this.owner.showProgressDialog();
        SignUpViewModel viewModel = SmsVerificationFragment.getViewModel(this.owner);
        RegisterRequest registerRequest = this.owner.getRegisterRequest();
        // The request object is changed in place, and a missing validation response or inner
        // response throws NullPointerException here.
        registerRequest.setOtpReferenceId(this.owner.getValidateRegisterResponse().getResponse().getOtpReferenceId());
        registerRequest.setOtpValue(((CKEditText) this.owner.findCachedViewById(ViewIds.et_otp_value)).getTextTrimmed());
        viewModel.register(registerRequest);
    }
}
