/*
 * Dagger factory for ServicePointViewModel: create wraps a RestApi provider, and every get() pulls
 * a RestApi from it and builds a new view model through newInstance, which can also be called
 * directly with a RestApi.
 */
package tr.com.cylatix.ui.servicepoint;

import dagger.internal.Factory;
import javax.inject.Provider;
import tr.com.cylatix.network.api.RestApi;

public final class ServicePointPresenterFactory implements Factory<ServicePointViewModel> {
    private final Provider<RestApi> restApiProvider;

    public ServicePointPresenterFactory(Provider<RestApi> restApiProvider) {
        this.restApiProvider = restApiProvider;
    }

    public static ServicePointViewModel newInstance(RestApi restApi) {
        return new ServicePointViewModel(restApi);
    }

    public static ServicePointPresenterFactory create(Provider<RestApi> restApiProvider) {
        return new ServicePointPresenterFactory(restApiProvider);
    }

    @Override
    public ServicePointViewModel get() {
        return newInstance(this.restApiProvider.get());
    }
}
