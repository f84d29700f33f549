/*
 * Turns a PaymentEvent into a jump to the Subscriptions tab followed by a PageSelectEvent that
 * says which account page to show.
 */
package tr.com.cylatix.ui.home;

import io.reactivex.functions.Consumer;

import tr.com.cylatix.session.SessionPrefs;
import tr.com.cylatix.ui.main.MainActivity;
import tr.com.cylatix.util.rxbus.EventBus;
import tr.com.cylatix.util.rxbus.PageSelectEvent;
import tr.com.cylatix.util.rxbus.PaymentEvent;

/**
 * Handles PaymentEvent, posted by AccountDetailClickListener with a bill's account number.
 */
final class HomePaymentEventConsumer implements Consumer<PaymentEvent> {
    final HomeFragment fragment;

    HomePaymentEventConsumer(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void accept(PaymentEvent paymentEvent) {
        this.fragment.switchTab(MainActivity.Companion.getSubscriptionTab());
        // The PageSelectEvent value comes from the stored string list and the event's account
        // number. It is posted only after the Subscriptions tab is shown.
        EventBus.INSTANCE.post(new PageSelectEvent(SessionPrefs.INSTANCE.getAccountIds().indexOf(paymentEvent.getAccountNumber())));
    }
}
