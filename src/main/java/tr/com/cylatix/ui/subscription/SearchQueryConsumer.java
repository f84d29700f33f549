/*
 * Reloads the consumption summary for a SubscriptionFragment when a SearchQueryEvent names that
 * fragment's id. Events for other ids are ignored.
 */
package tr.com.cylatix.ui.subscription;

import io.reactivex.functions.Consumer;

import java.util.Objects;

import tr.com.cylatix.data.model.request.ConsumptionSummaryRequest;
import tr.com.cylatix.util.rxbus.SearchQueryEvent;

final class SearchQueryConsumer implements Consumer<SearchQueryEvent> {

    SearchQueryConsumer(SubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(SearchQueryEvent it) {
        // Only reload when the event refers to this fragment's id
        if (Objects.equals(SubscriptionFragment.idOf(fragment), it.getId())) {
            fragment.showProgressDialog();
            // The request pairs the fragment's id with its saId. Objects.equals above also matches
            // when both ids are null, so that case reloads too.
            SubscriptionFragment.viewModelOf(fragment).fetchConsumptionSummary(new ConsumptionSummaryRequest(SubscriptionFragment.idOf(fragment), SubscriptionFragment.saIdOf(fragment)));
        }
    }

    private final SubscriptionFragment fragment;
}
