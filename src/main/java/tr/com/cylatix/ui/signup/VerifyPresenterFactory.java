/*
 * Supplies SignUpValidationViewModel instances for injection: create wraps the RestApi provider,
 * and newInstance lets callers build one from a RestApi they already hold.
 */
package tr.com.cylatix.ui.signup;

import dagger.internal.Factory;
import javax.inject.Provider;
import tr.com.cylatix.network.api.RestApi;

/**
 * Dagger factory for SignUpValidationViewModel; each get() builds a new instance from the provider's
 * RestApi, with no caching.
 */
public final class VerifyPresenterFactory implements Factory<SignUpValidationViewModel> {
    private final Provider<RestApi> restApiProvider;

    public VerifyPresenterFactory(Provider<RestApi> restApiProvider) {
        this.restApiProvider = restApiProvider;
    }

    public static SignUpValidationViewModel newInstance(RestApi restApi) {
        return new SignUpValidationViewModel(restApi);
    }

    public static VerifyPresenterFactory create(Provider<RestApi> restApiProvider) {
        return new VerifyPresenterFactory(restApiProvider);
    }

    @Override
    public SignUpValidationViewModel get() {
        // The provider is asked again on every call, so whatever RestApi it yields at that moment
        // is the one used.
        return newInstance(this.restApiProvider.get());
    }
}
