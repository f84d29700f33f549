/*
 * Observer for the individual tab's reset result. It hides the progress dialog, then posts
 * PasswordResetEvent so that ForgotPasswordSuccessSubscriber opens the success screen.
 */
package tr.com.cylatix.ui.forgotpassword;

import androidx.lifecycle.Observer;

import tr.com.cylatix.data.model.response.ResetPasswordResponse;
import tr.com.cylatix.util.rxbus.EventBus;
import tr.com.cylatix.util.rxbus.PasswordResetEvent;

final class ResetPasswordObserver implements Observer<ResetPasswordResponse> {
    final IndividualFragment fragment;

    ResetPasswordObserver(IndividualFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(ResetPasswordResponse response) {
        fragment.dismissProgressDialog();
        // The response content is not inspected.
        EventBus.INSTANCE.post(new PasswordResetEvent());
    }
}
