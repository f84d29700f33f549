package tr.com.cylatix.ui.subscription;

import io.reactivex.functions.Consumer;

import tr.com.cylatix.data.model.request.ConsumptionSummaryRequest;
import tr.com.cylatix.util.rxbus.SearchQueryEvent;

final class SearchQueryConsumer<T> implements Consumer<SearchQueryEvent> {

    SearchQueryConsumer(SubscriptionFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(SearchQueryEvent it) {
        // Only reload when the event refers to this fragment's id
        if (kotlin.text.StringsKt.equals(SubscriptionFragment.access$getId$p(presenter), it.getId(), false)) {
            // Progress is raised before fetching so the reload is visible. The request carries
            // this fragment's id and saId, not the event's.
            presenter.showProgressDialog();
            SubscriptionFragment.access$getViewModelOf(presenter).fetchConsumptionSummary(new ConsumptionSummaryRequest(SubscriptionFragment.access$getId$p(presenter), SubscriptionFragment.access$getSaId$p(presenter)));
        }
    }

    private final SubscriptionFragment presenter;
}
