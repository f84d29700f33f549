/*
 * Receives ClearPaymentEvent, which NewSubscriptionCloseClickListener posts, and reloads home data
 * through HomeFragment's main view model. The event's content is never read.
 */
package tr.com.cylatix.ui.home;

import io.reactivex.functions.Consumer;

import tr.com.cylatix.util.rxbus.ClearPaymentEvent;

/**
 * Handles ClearPaymentEvent by showing progress and reloading the main view model.
 */
final class HomeClearPaymentEventConsumer implements Consumer<ClearPaymentEvent> {
    final HomeFragment fragment;

    HomeClearPaymentEventConsumer(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void accept(ClearPaymentEvent clearPaymentEvent) {
        // The dialog goes up before initialize() starts, so it covers the whole reload.
        this.fragment.showProgressDialog();
        HomeFragment.getMainViewModelFor(this.fragment).initialize();
    }
}
