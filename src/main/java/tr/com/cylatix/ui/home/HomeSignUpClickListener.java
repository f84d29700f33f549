package tr.com.cylatix.ui.home;

import android.view.View;

import tr.com.cylatix.ui.base.BaseFragment;
import tr.com.cylatix.ui.signup.SignupContainerFragment;

/**
 * Pushes a new SignupContainerFragment on each click.
 */
final class HomeSignUpClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeSignUpClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        // The keyboard is hidden first so it does not stay open over the sign-up screen.
        this.fragment.hideKeyboard();
        // Mask 2 makes the second parameter of startFragment take its declared default.
        BaseFragment.startFragment$default(this.fragment, new SignupContainerFragment(), false, 2, null);
    }
}
