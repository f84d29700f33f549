/*
 * Delegates a click to the signup container fragment's navigateBack; the clicked view is ignored.
 */
package tr.com.cylatix.ui.signup;

import android.view.View;

final class SignupBackClickListener implements View.OnClickListener {
    final SignupContainerFragment host;

    SignupBackClickListener(SignupContainerFragment signupContainerFragment) {
        this.host = signupContainerFragment;
    }

    @Override
    public final void onClick(View view) {
        this.host.navigateBack();
    }
}
