package tr.com.cylatix.ui.forgotpassword;

import androidx.lifecycle.Observer;

import tr.com.cylatix.data.model.response.ResetPasswordResponse;
import tr.com.cylatix.util.rxbus.EventBus;
import tr.com.cylatix.util.rxbus.PasswordResetEvent;

/**
 * Handles the corporate reset result: hides the progress dialog, then posts PasswordResetEvent.
 * ForgotPasswordSuccessSubscriber reacts by opening the success screen.
 */
final class ForgotPasswordRequestObserver implements Observer<ResetPasswordResponse> {
    final ForgotPasswordFragment fragment;

    ForgotPasswordRequestObserver(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(ResetPasswordResponse response) {
        fragment.dismissProgressDialog();
        // The event carries no data; its type alone signals that the reset went through.
        EventBus.INSTANCE.post(new PasswordResetEvent());
    }
}
