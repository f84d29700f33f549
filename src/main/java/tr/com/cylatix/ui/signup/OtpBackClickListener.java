/*
 * Delegates a click to the SMS verification fragment's navigateBack; the clicked view is ignored.
 */
package tr.com.cylatix.ui.signup;

import android.view.View;

final class OtpBackClickListener implements View.OnClickListener {
    final SmsVerificationFragment owner;

    OtpBackClickListener(SmsVerificationFragment smsVerificationFragment) {
        this.owner = smsVerificationFragment;
    }

    @Override
    public final void onClick(View view) {
        this.owner.navigateBack();
    }
}
