/*
 * Dagger factory that builds an AboutUsViewModel from an injected RestApi provider, with get() and
 * the static create sharing one construction path.
 */
package tr.com.cylatix.ui.help;

import dagger.internal.Factory;
import javax.inject.Provider;

import tr.com.cylatix.network.api.RestApi;

public final class HelpPresenterFactory implements Factory<AboutUsViewModel> {
    private final Provider<RestApi> restApiProvider;

    public HelpPresenterFactory(Provider<RestApi> restApiProvider) {
        this.restApiProvider = restApiProvider;
    }

    public static AboutUsViewModel create(RestApi restApi) {
        return new AboutUsViewModel(restApi);
    }

    public static HelpPresenterFactory createFactory(Provider<RestApi> restApiProvider) {
        return new HelpPresenterFactory(restApiProvider);
    }

    @Override
    public AboutUsViewModel get() {
        // Each call asks the provider for a RestApi and builds a new view model, so this factory
        // never reuses an instance.
        return create(this.restApiProvider.get());
    }
}
