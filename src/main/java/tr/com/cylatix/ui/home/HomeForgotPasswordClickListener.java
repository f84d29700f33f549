/*
 * Click handler that starts ForgotPasswordActivity from the home fragment, with an intent built
 * from the fragment's context on each tap. The fragment reference is fixed at construction.
 */
package tr.com.cylatix.ui.home;

import android.view.View;

import tr.com.cylatix.ui.forgotpassword.ForgotPasswordActivity;

final class HomeForgotPasswordClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeForgotPasswordClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        // The second parameter is its declared default, null.
        this.fragment.startActivity(ForgotPasswordActivity.Companion.createIntent(this.fragment.getContext(), null));
    }
}
