/*
 * A Dagger factory that builds a new TicketListViewModel for every get, with a RestApi fetched
 * from the provider at that call. newInstance skips the provider and takes a RestApi directly, and
 * create wraps a provider in a factory.
 */
package tr.com.cylatix.ui.ticket.viewmodel;

import dagger.internal.Factory;
import javax.inject.Provider;
import tr.com.cylatix.network.api.RestApi;

public final class TicketViewModelFactory implements Factory<TicketListViewModel> {
    private final Provider<RestApi> restApiProvider;

    public TicketViewModelFactory(Provider<RestApi> restApiProvider) {
        this.restApiProvider = restApiProvider;
    }

    public static TicketListViewModel newInstance(RestApi restApi) {
        return new TicketListViewModel(restApi);
    }

    public static TicketViewModelFactory create(Provider<RestApi> restApiProvider) {
        return new TicketViewModelFactory(restApiProvider);
    }

    @Override
    public TicketListViewModel get() {
        return newInstance(this.restApiProvider.get());
    }
}
