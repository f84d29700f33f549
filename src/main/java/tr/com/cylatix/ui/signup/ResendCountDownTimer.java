/*
 * Drives the resend countdown on the SMS verification screen. Android's CountDownTimer calls
 * onTick about every countDownInterval milliseconds with the time left, which
 * SmsVerificationFragment formats into the remaining-time text, and calls onFinish once the time
 * runs out, switching the screen to its resend state. Each view is looked up through the fragment
 * on every call, and any lookup that returns null is skipped.
 */
package tr.com.cylatix.ui.signup;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import tr.com.cylatix.ViewIds;
import tr.com.cylatix.view.CKButton;
import tr.com.cylatix.view.CKTextView;

public final class ResendCountDownTimer extends CountDownTimer {
    final SmsVerificationFragment owner;

    ResendCountDownTimer(SmsVerificationFragment smsVerificationFragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = smsVerificationFragment;
    }

    /**
     * On expiry, approve and countdown are hidden and the resend button and timeout message are
     * shown.
     */
    @Override
    public void onFinish() {
        Button approveButton = (CKButton) this.owner.findCachedViewById(ViewIds.btn_approve);
        if (approveButton != null) {
            approveButton.setVisibility(View.GONE);
        }
        TextView remainingTimeView = (CKTextView) this.owner.findCachedViewById(ViewIds.tv_remaining_time);
        if (remainingTimeView != null) {
            remainingTimeView.setVisibility(View.GONE);
        }
        Button sendPasswordButton = (CKButton) this.owner.findCachedViewById(ViewIds.btn_send_password);
        if (sendPasswordButton != null) {
            sendPasswordButton.setVisibility(View.VISIBLE);
        }
        TextView timeOutView = (CKTextView) this.owner.findCachedViewById(ViewIds.tv_process_time_out);
        if (timeOutView != null) {
            timeOutView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        TextView remainingTimeView = (CKTextView) this.owner.findCachedViewById(ViewIds.tv_remaining_time);
        if (remainingTimeView != null) {
            // For example, a timer built with 60000 and 1000 passes values that step down by about
            // 1000 on each tick.
            remainingTimeView.setText(SmsVerificationFragment.formatRemainingTime(this.owner, millisUntilFinished));
        }
    }
}
