/*
 * Dagger factory for SignUpViewModel: create wraps a RestApi provider, and each get() asks it for
 * a RestApi and builds a new view model through newInstance, which also accepts a RestApi
 * directly.
 */
package tr.com.cylatix.ui.signup;

import dagger.internal.Factory;
import javax.inject.Provider;
import tr.com.cylatix.network.api.RestApi;

public final class SignupPresenterFactory implements Factory<SignUpViewModel> {
    private final Provider<RestApi> restApiProvider;

    public SignupPresenterFactory(Provider<RestApi> restApiProvider) {
        this.restApiProvider = restApiProvider;
    }

    public static SignUpViewModel newInstance(RestApi restApi) {
        return new SignUpViewModel(restApi);
    }

    public static SignupPresenterFactory create(Provider<RestApi> restApiProvider) {
        return new SignupPresenterFactory(restApiProvider);
    }

    @Override
    public SignUpViewModel get() {
        return newInstance(this.restApiProvider.get());
    }
}
