/*
 * Handles each UnEnrollResponse by closing the host fragment's progress dialog and then posting a
 * ClearPaymentEvent on the shared EventBus.
 */
package tr.com.cylatix.ui.subscription;

import androidx.lifecycle.Observer;

import tr.com.cylatix.data.model.response.UnEnrollResponse;
import tr.com.cylatix.util.rxbus.ClearPaymentEvent;
import tr.com.cylatix.util.rxbus.EventBus;

final class UnEnrollObserver implements Observer<UnEnrollResponse> {

    UnEnrollObserver(SubscriptionHostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(UnEnrollResponse response) {
        // The response itself is not read, so a null value takes the same path.
        fragment.dismissProgressDialog();
        EventBus.instance.post(new ClearPaymentEvent());
    }

    private final SubscriptionHostFragment fragment;
}
