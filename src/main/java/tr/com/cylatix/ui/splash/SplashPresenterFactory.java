/*
 * Builds SplashViewModel instances for Dagger. Each call to get() asks the stored Provider for a
 * RestApi and passes it to newInstance, so every call yields a new view model and nothing is
 * cached here.
 */
package tr.com.cylatix.ui.splash;

import dagger.internal.Factory;
import javax.inject.Provider;

import tr.com.cylatix.network.api.RestApi;

public final class SplashPresenterFactory implements Factory<SplashViewModel> {
    private final Provider<RestApi> restApiProvider;

    public SplashPresenterFactory(Provider<RestApi> restApiProvider) {
        this.restApiProvider = restApiProvider;
    }

    /**
     * Builds the view model straight from a given RestApi without using any provider.
     */
    public static SplashViewModel newInstance(RestApi restApi) {
        return new SplashViewModel(restApi);
    }

    public static SplashPresenterFactory create(Provider<RestApi> restApiProvider) {
        return new SplashPresenterFactory(restApiProvider);
    }

    @Override
    public SplashViewModel get() {
        return newInstance(restApiProvider.get());
    }
}
