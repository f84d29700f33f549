/*
 * A Dagger factory that builds a new TicketQuestionViewModel on every get. The RestApi is taken
 * from the provider at that moment, not when the factory is made. newInstance builds the view
 * model straight from a given RestApi, and create wraps a provider in a new factory.
 */
package tr.com.cylatix.ui.ticket.viewmodel;

import dagger.internal.Factory;
import javax.inject.Provider;
import tr.com.cylatix.network.api.RestApi;

public final class NewTicketViewModelFactory implements Factory<TicketQuestionViewModel> {
    private final Provider<RestApi> restApiProvider;

    public NewTicketViewModelFactory(Provider<RestApi> restApiProvider) {
        this.restApiProvider = restApiProvider;
    }

    public static TicketQuestionViewModel newInstance(RestApi restApi) {
        return new TicketQuestionViewModel(restApi);
    }

    public static NewTicketViewModelFactory create(Provider<RestApi> restApiProvider) {
        return new NewTicketViewModelFactory(restApiProvider);
    }

    @Override
    public TicketQuestionViewModel get() {
        return newInstance(this.restApiProvider.get());
    }
}
