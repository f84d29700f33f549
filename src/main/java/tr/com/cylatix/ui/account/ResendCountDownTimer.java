package tr.com.cylatix.ui.account;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Any of the four views may be null, and each one is touched only when present.
 */
public final class ResendCountDownTimer extends CountDownTimer {

	final tr.com.cylatix.ui.account.CustomerDetailFragment fragment;
	final TextView timerText;
	final Button resendButton;
	final TextView resendLabel;
	final TextView resendHint;


	ResendCountDownTimer(tr.com.cylatix.ui.account.CustomerDetailFragment fragment, TextView timerText, Button resendButton, TextView resendLabel, TextView resendHint, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.fragment = fragment;
		this.timerText = timerText;
		this.resendButton = resendButton;
		this.resendLabel = resendLabel;
		this.resendHint = resendHint;
	}


	/**
	 * When time runs out, the resend button and the countdown are hidden while the label and hint
	 * are shown.
	 */
	@Override
	public void onFinish() {
		if (resendButton != null) {
			resendButton.setVisibility(View.GONE);
		}
		if (timerText != null) {
			timerText.setVisibility(View.GONE);
		}
		if (resendLabel != null) {
			resendLabel.setVisibility(View.VISIBLE);
		}
		if (resendHint != null) {
			resendHint.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * Each tick replaces the countdown text with the remaining milliseconds as formatted by the
	 * fragment.
	 */
	@Override
	public void onTick(long millisUntilFinished) {
		if (timerText != null) {
			timerText.setText(tr.com.cylatix.ui.account.CustomerDetailFragment.formatTime(fragment, millisUntilFinished));
		}
	}

}
