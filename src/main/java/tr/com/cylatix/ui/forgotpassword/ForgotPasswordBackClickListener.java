/*
 * Handler on the password reset success screen. A tap finishes the host activity, which leaves the
 * forgot password flow.
 */
package tr.com.cylatix.ui.forgotpassword;

import android.view.View;

final class ForgotPasswordBackClickListener implements View.OnClickListener {
    final PasswordResetSuccessFragment fragment;

    ForgotPasswordBackClickListener(PasswordResetSuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.finishActivity();
    }
}
