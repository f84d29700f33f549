/*
 * Runs on each LogoutEvent and reads nothing from the event. Both steps belong to HomeFragment;
 * this class only calls them in this order.
 */
package tr.com.cylatix.ui.home;

import io.reactivex.functions.Consumer;

import tr.com.cylatix.util.rxbus.LogoutEvent;

/**
 * Handles LogoutEvent. It resets the tab stacks, then fills the saved credentials back in.
 */
final class HomeLogoutEventConsumer implements Consumer<LogoutEvent> {
    final HomeFragment fragment;

    HomeLogoutEventConsumer(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void accept(LogoutEvent logoutEvent) {
        this.fragment.resetStack();
        HomeFragment.fillSavedCredentialsFor(this.fragment);
    }
}
