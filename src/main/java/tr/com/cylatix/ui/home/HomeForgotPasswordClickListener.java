package tr.com.cylatix.ui.home;

import android.view.View;

import tr.com.cylatix.ui.forgotpassword.ForgotPasswordActivity;

/**
 * Opens ForgotPasswordActivity with the default second argument.
 */
final class HomeForgotPasswordClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeForgotPasswordClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        // In the $default bridge, mask 2 makes the second parameter take its declared default.
        this.fragment.a(ForgotPasswordActivity.Companion.createIntent$default(ForgotPasswordActivity.Companion, this.fragment.j(), null, 2, null));
    }
}
