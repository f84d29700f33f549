/*
 * A factory that takes a RestApi provider. Each get() pulls a RestApi and passes it to the static
 * create, the only place here that calls the view model's constructor.
 */
package tr.com.cylatix.ui.newsubscription;

import dagger.internal.Factory;
import javax.inject.Provider;

import tr.com.cylatix.network.api.RestApi;

/**
 * Dagger factory for InformationQueryViewModel. It caches nothing, so every get() builds a new
 * view model.
 */
public final class InformationQueryPresenterFactory implements Factory<InformationQueryViewModel> {
    private final Provider<RestApi> restApiProvider;

    public InformationQueryPresenterFactory(Provider<RestApi> restApiProvider) {
        this.restApiProvider = restApiProvider;
    }

    /**
     * Lets callers that already hold a RestApi skip the provider.
     */
    public static InformationQueryViewModel create(RestApi restApi) {
        return new InformationQueryViewModel(restApi);
    }

    /**
     * Static counterpart to the constructor, for code that builds factories from a provider
     * without calling new.
     */
    public static InformationQueryPresenterFactory createFactory(Provider<RestApi> restApiProvider) {
        return new InformationQueryPresenterFactory(restApiProvider);
    }

    @Override
    public InformationQueryViewModel get() {
        // Asks the provider for a RestApi on every call.
        return create(this.restApiProvider.get());
    }
}
