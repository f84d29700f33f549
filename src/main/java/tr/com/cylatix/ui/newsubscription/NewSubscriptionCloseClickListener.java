/*
 * On click it finishes the success screen's activity and posts a ClearPaymentEvent on the app-wide
 * EventBus. HomeClearPaymentEventConsumer answers that event with a progress dialog and a reload.
 */
package tr.com.cylatix.ui.newsubscription;

import android.view.View;

import tr.com.cylatix.util.rxbus.ClearPaymentEvent;
import tr.com.cylatix.util.rxbus.EventBus;

/**
 * Closes the success screen and tells the home screen to reload.
 */
final class NewSubscriptionCloseClickListener implements View.OnClickListener {
    final SubscriptionSuccessFragment fragment;

    NewSubscriptionCloseClickListener(SubscriptionSuccessFragment subscriptionSuccessFragment) {
        this.fragment = subscriptionSuccessFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.finishActivity();
        // Posted after finishActivity returns. HomeFragment handles it by reinitializing the main
        // view model.
        EventBus.INSTANCE.post(new ClearPaymentEvent());
    }
}
