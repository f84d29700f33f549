package tr.com.cylatix.ui.signup;

import dagger.internal.Factory;
import javax.inject.Provider;
import tr.com.cylatix.network.api.RestApi;

/**
 * Dagger factory for SignUpViewModel2; each get() builds a new instance from the provider's
 * RestApi, with no caching.
 */
public final class VerifyPresenterFactory implements Factory<SignUpViewModel2> {
    private final Provider<RestApi> restApiProvider;

    public VerifyPresenterFactory(Provider<RestApi> restApiProvider) {
        this.restApiProvider = restApiProvider;
    }

    public static SignUpViewModel2 newInstance(RestApi restApi) {
        return new SignUpViewModel2(restApi);
    }

    public static VerifyPresenterFactory create(Provider<RestApi> restApiProvider) {
        return new VerifyPresenterFactory(restApiProvider);
    }

    @Override
    public SignUpViewModel2 get() {
        return newInstance(this.restApiProvider.get());
    }
}
