/*
 * Submits the signup form only when validateForm passes, hiding the keyboard first; if the form is
 * invalid, the click has no effect here.
 */
package tr.com.cylatix.ui.signup;

import android.view.View;

final class SendPasswordClickListener implements View.OnClickListener {
    final SignupFormFragment host;

    SendPasswordClickListener(SignupFormFragment signupFormFragment) {
        this.host = signupFormFragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.host.validateForm()) {
            this.host.hideKeyboard();
            this.host.submitSignup();
        }
    }
}
