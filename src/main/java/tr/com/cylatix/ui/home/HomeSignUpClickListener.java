/*
 * Click handler that hides the keyboard through the home fragment and then pushes a fresh
 * SignupContainerFragment, so every tap builds a new signup screen.
 */
package tr.com.cylatix.ui.home;

import android.view.View;

import tr.com.cylatix.ui.signup.SignupContainerFragment;

final class HomeSignUpClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeSignUpClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.hideKeyboard();
        // The second parameter of startFragment is its declared default, false.
        this.fragment.startFragment(new SignupContainerFragment(), false);
    }
}
