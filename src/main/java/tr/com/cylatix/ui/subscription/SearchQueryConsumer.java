package tr.com.cylatix.ui.subscription;

import io.reactivex.functions.Consumer;

import tr.com.cylatix.data.model.request.ConsumptionSummaryRequest;
import tr.com.cylatix.util.rxbus.SearchQueryEvent;

final class SearchQueryConsumer implements Consumer<SearchQueryEvent> {

    SearchQueryConsumer(SubscriptionFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(SearchQueryEvent it) {
        // Only reload when the event refers to this fragment's id
        if (kotlin.text.StringsKt.equals(presenter.getId$customer_app(), it.getId(), false)) {
            // Progress is raised before fetching so the reload is visible. The request carries
            // this fragment's id and saId, not the event's.
            presenter.showProgressDialog();
            presenter.getViewModel$customer_app().fetchConsumptionSummary(new ConsumptionSummaryRequest(presenter.getId$customer_app(), presenter.getSaId$customer_app()));
        }
    }

    private final SubscriptionFragment presenter;
}
