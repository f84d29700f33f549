/*
 * Dagger factory for SubscriptionViewModel. Each call to get() takes a RestApi from the stored
 * Provider and builds a new view model through newInstance, caching nothing.
 */
package tr.com.cylatix.ui.subscription;

import dagger.internal.Factory;
import javax.inject.Provider;

import tr.com.cylatix.network.api.RestApi;

public final class SubscriptionPresenterFactory implements Factory<SubscriptionViewModel> {
    private final Provider<RestApi> restApiProvider;

    public SubscriptionPresenterFactory(Provider<RestApi> restApiProvider) {
        this.restApiProvider = restApiProvider;
    }

    public static SubscriptionViewModel newInstance(RestApi restApi) {
        return new SubscriptionViewModel(restApi);
    }

    /**
     * Static entry point that only wraps the provider. No RestApi is requested until get() is
     * called.
     */
    public static SubscriptionPresenterFactory create(Provider<RestApi> restApiProvider) {
        return new SubscriptionPresenterFactory(restApiProvider);
    }

    @Override
    public SubscriptionViewModel get() {
        return newInstance(restApiProvider.get());
    }
}
