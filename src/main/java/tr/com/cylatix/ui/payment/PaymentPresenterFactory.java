/*
 * Dagger factory that builds a FastPaymentViewModel from a RestApi: create wraps a RestApi
 * provider, and each get() asks that provider for a RestApi and passes it to newInstance, so every
 * call yields a new view model.
 */
package tr.com.cylatix.ui.payment;

import dagger.internal.Factory;
import javax.inject.Provider;
import tr.com.cylatix.network.api.RestApi;

public final class PaymentPresenterFactory implements Factory<FastPaymentViewModel> {
    private final Provider<RestApi> restApiProvider;

    public PaymentPresenterFactory(Provider<RestApi> restApiProvider) {
        this.restApiProvider = restApiProvider;
    }

    public static FastPaymentViewModel newInstance(RestApi restApi) {
        return new FastPaymentViewModel(restApi);
    }

    public static PaymentPresenterFactory create(Provider<RestApi> restApiProvider) {
        return new PaymentPresenterFactory(restApiProvider);
    }

    @Override
    public FastPaymentViewModel get() {
        return newInstance(this.restApiProvider.get());
    }
}
