/*
 * A Dagger factory that returns a new TicketReplyViewModel on each get. The RestApi is read from
 * the provider at that call, not at construction. newInstance builds the view model from a given
 * RestApi directly, and create wraps a provider in a new factory.
 */
package tr.com.cylatix.ui.ticket.viewmodel;

import dagger.internal.Factory;
import javax.inject.Provider;
import tr.com.cylatix.network.api.RestApi;

public final class TicketReplyViewModelFactory implements Factory<TicketReplyViewModel> {
    private final Provider<RestApi> restApiProvider;

    public TicketReplyViewModelFactory(Provider<RestApi> restApiProvider) {
        this.restApiProvider = restApiProvider;
    }

    public static TicketReplyViewModel newInstance(RestApi restApi) {
        return new TicketReplyViewModel(restApi);
    }

    public static TicketReplyViewModelFactory create(Provider<RestApi> restApiProvider) {
        return new TicketReplyViewModelFactory(restApiProvider);
    }

    @Override
    public TicketReplyViewModel get() {
        return newInstance(this.restApiProvider.get());
    }
}
