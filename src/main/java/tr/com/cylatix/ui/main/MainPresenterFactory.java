/*
 * Dagger factory that builds a MainViewModel from an injected RestApi provider, and its static
 * create also lets callers construct one directly.
 */
package tr.com.cylatix.ui.main;

import dagger.internal.Factory;
import javax.inject.Provider;

import tr.com.cylatix.network.api.RestApi;

public final class MainPresenterFactory implements Factory<MainViewModel> {
    private final Provider<RestApi> restApiProvider;

    public MainPresenterFactory(Provider<RestApi> restApiProvider) {
        this.restApiProvider = restApiProvider;
    }

    public static MainViewModel create(RestApi restApi) {
        return new MainViewModel(restApi);
    }

    public static MainPresenterFactory createFactory(Provider<RestApi> restApiProvider) {
        return new MainPresenterFactory(restApiProvider);
    }

    @Override
    public MainViewModel get() {
        // Each get() fetches a RestApi from the provider and returns a new view model, never a
        // cached one.
        return create(this.restApiProvider.get());
    }
}
