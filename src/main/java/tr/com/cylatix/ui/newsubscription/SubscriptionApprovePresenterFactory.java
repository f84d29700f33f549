/*
 * A factory that takes a RestApi provider. Each get() pulls a RestApi and passes it to the static
 * create, the only place here that calls the view model's constructor.
 */
package tr.com.cylatix.ui.newsubscription;

import dagger.internal.Factory;
import javax.inject.Provider;

import tr.com.cylatix.network.api.RestApi;

/**
 * Dagger factory for SubscriptionApproveViewModel. It caches nothing, so every get() builds a new
 * view model.
 */
public final class SubscriptionApprovePresenterFactory implements Factory<SubscriptionApproveViewModel> {
    private final Provider<RestApi> restApiProvider;

    public SubscriptionApprovePresenterFactory(Provider<RestApi> restApiProvider) {
        this.restApiProvider = restApiProvider;
    }

    /**
     * Lets callers that already hold a RestApi skip the provider.
     */
    public static SubscriptionApproveViewModel create(RestApi restApi) {
        return new SubscriptionApproveViewModel(restApi);
    }

    /**
     * Static counterpart to the constructor, for code that builds factories from a provider
     * without calling new.
     */
    public static SubscriptionApprovePresenterFactory createFactory(Provider<RestApi> restApiProvider) {
        return new SubscriptionApprovePresenterFactory(restApiProvider);
    }

    @Override
    public SubscriptionApproveViewModel get() {
        // Asks the provider for a RestApi on every call.
        return create(this.restApiProvider.get());
    }
}
