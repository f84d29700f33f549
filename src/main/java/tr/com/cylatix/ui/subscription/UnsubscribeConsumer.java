/*
 * Starts an unenroll call for the account id carried by each UnsubscribeEvent, showing the host
 * fragment's progress dialog first.
 */
package tr.com.cylatix.ui.subscription;

import io.reactivex.functions.Consumer;

import tr.com.cylatix.data.model.request.AccountRequest;
import tr.com.cylatix.util.rxbus.UnsubscribeEvent;

final class UnsubscribeConsumer implements Consumer<UnsubscribeEvent> {

    UnsubscribeConsumer(SubscriptionHostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(UnsubscribeEvent it) {
        // Among the shown code, UnEnrollObserver, which receives UnEnrollResponse values, is what
        // dismisses this dialog.
        fragment.showProgressDialog();
        SubscriptionHostFragment.getViewModel(fragment).unEnroll(new AccountRequest(it.getAccountId()));
    }

    private final SubscriptionHostFragment fragment;
}
