/*
 * On each RefreshEvent, HomeFragment switches to the tab that MainActivity's companion names as
 * the home tab. That tab is read fresh on every event rather than stored here.
 */
package tr.com.cylatix.ui.home;

import io.reactivex.functions.Consumer;

import tr.com.cylatix.ui.main.MainActivity;
import tr.com.cylatix.util.rxbus.RefreshEvent;

/**
 * Handles RefreshEvent by switching to the home tab. The event carries nothing that is read.
 */
final class HomeTabRefreshEventConsumer implements Consumer<RefreshEvent> {
    final HomeFragment fragment;

    HomeTabRefreshEventConsumer(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void accept(RefreshEvent refreshEvent) {
        this.fragment.switchTab(MainActivity.Companion.getHomeTab());
    }
}
