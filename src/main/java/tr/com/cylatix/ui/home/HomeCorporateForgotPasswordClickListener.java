/*
 * Builds the forgot-password intent from the fragment's context and the corporate tag from
 * ForgotPasswordActivity's companion. It then starts the intent from HomeFragment, so each click
 * opens a new activity.
 */
package tr.com.cylatix.ui.home;

import android.view.View;

import tr.com.cylatix.ui.forgotpassword.ForgotPasswordActivity;

/**
 * Opens ForgotPasswordActivity with the corporate tag passed in explicitly, unlike
 * HomeForgotPasswordClickListener.
 */
final class HomeCorporateForgotPasswordClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeCorporateForgotPasswordClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.startActivity(ForgotPasswordActivity.Companion.createIntent(this.fragment.getContext(), ForgotPasswordActivity.Companion.getCorporateTag()));
    }
}
