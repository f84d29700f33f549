package tr.com.cylatix.ui.newsubscription;

import dagger.internal.Factory;
import javax.inject.Provider;

import tr.com.cylatix.network.api.RestApi;

/**
 * Dagger factory for SubscriptionApproveViewModel. It caches nothing, so every get() builds a new
 * view model.
 */
public final class NewSubscriptionDetailFactory implements Factory<SubscriptionApproveViewModel> {
    private final Provider<RestApi> restApiProvider;

    public NewSubscriptionDetailFactory(Provider<RestApi> restApiProvider) {
        this.restApiProvider = restApiProvider;
    }

    /**
     * Lets callers that already hold a RestApi skip the provider.
     */
    public static SubscriptionApproveViewModel create(RestApi restApi) {
        return new SubscriptionApproveViewModel(restApi);
    }

    public static NewSubscriptionDetailFactory createFactory(Provider<RestApi> restApiProvider) {
        return new NewSubscriptionDetailFactory(restApiProvider);
    }

    @Override
    public SubscriptionApproveViewModel get() {
        // Asks the provider for a RestApi on every call.
        return create(this.restApiProvider.get());
    }
}
