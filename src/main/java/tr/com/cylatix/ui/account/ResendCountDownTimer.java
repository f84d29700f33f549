/*
 * Countdown for the one-time-code step: each tick writes the remaining time, formatted by the
 * customer detail fragment, into the timer text, and finishing swaps the send controls for the
 * resend ones. The total length and tick interval come from the caller and go straight to
 * CountDownTimer, which drives onTick and onFinish.
 */
package tr.com.cylatix.ui.account;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public final class ResendCountDownTimer extends CountDownTimer {

	final tr.com.cylatix.ui.account.CustomerDetailFragment fragment;
	final TextView timerText;
	final Button sendButton;
	final TextView resendCodeButton;
	final TextView timeOutText;


	/**
	 * Any of the four views may be null; each use is guarded, so a missing view is just skipped.
	 */
	ResendCountDownTimer(tr.com.cylatix.ui.account.CustomerDetailFragment fragment, TextView timerText, Button sendButton, TextView resendCodeButton, TextView timeOutText, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.fragment = fragment;
		this.timerText = timerText;
		this.sendButton = sendButton;
		this.resendCodeButton = resendCodeButton;
		this.timeOutText = timeOutText;
	}


	/**
	 * When time runs out, the send button and the countdown are hidden while the resend-code button
	 * and the time-out text are shown.
	 */
	@Override
	public void onFinish() {
		if (sendButton != null) {
			sendButton.setVisibility(View.GONE);
		}
		if (timerText != null) {
			timerText.setVisibility(View.GONE);
		}
		if (resendCodeButton != null) {
			resendCodeButton.setVisibility(View.VISIBLE);
		}
		if (timeOutText != null) {
			timeOutText.setVisibility(View.VISIBLE);
		}
	}


	@Override
	public void onTick(long millisUntilFinished) {
		if (timerText != null) {
			// formatTime receives the raw milliseconds left, for example 90000 for a minute and a
			// half.
			timerText.setText(tr.com.cylatix.ui.account.CustomerDetailFragment.formatTime(fragment, millisUntilFinished));
		}
	}

}
