/*
 * Reaches the fragment's view model through the static viewModelOf accessor and passes it the
 * request from getSubscriptionAddressRequest. The progress dialog it shows is not closed in this
 * class.
 */
package tr.com.cylatix.ui.newsubscription;

import android.view.View;

/**
 * Loads the subscription questions for the address verified on InformationVerifyFragment.
 */
final class NewSubscriptionVerifyClickListener implements View.OnClickListener {
    final InformationVerifyFragment fragment;

    NewSubscriptionVerifyClickListener(InformationVerifyFragment informationVerifyFragment) {
        this.fragment = informationVerifyFragment;
    }

    @Override
    public final void onClick(View view) {
        // Progress shows before the fetch starts. The request is built fresh from the fragment's
        // state on each click.
        this.fragment.showProgressDialog();
        InformationVerifyFragment.viewModelOf(this.fragment).fetchSubscriptionQuestions(this.fragment.getSubscriptionAddressRequest());
    }
}
