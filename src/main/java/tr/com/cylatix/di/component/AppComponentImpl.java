/*
 * Builds the application-wide object graph from an AppModule and a NetworkModule. initialize links
 * the providers in order: the shared repository feeds an HTTP interceptor, that interceptor and a
 * logging interceptor feed an OkHttpClient, and the client and repository feed the RestApi. The
 * toaster, repository, both interceptors and the client are wrapped in DoubleCheck and cached per
 * component; the RestApi provider is not. The CoreComponent getters read straight from these
 * providers.
 */
package tr.com.cylatix.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import tr.com.cylatix.data.local.SharedRepository;
import tr.com.cylatix.di.modules.ApiServiceFactory;
import tr.com.cylatix.di.modules.AppModule;
import tr.com.cylatix.di.modules.FeedbackFactory;
import tr.com.cylatix.di.modules.InterceptorFactory;
import tr.com.cylatix.di.modules.LoggingInterceptorFactory;
import tr.com.cylatix.di.modules.NetworkModule;
import tr.com.cylatix.di.modules.OkHttpClientFactory;
import tr.com.cylatix.di.modules.SharedRepositoryFactory;
import tr.com.cylatix.network.api.RestApi;
import tr.com.cylatix.util.feedback.AlertDisplay;

public final class AppComponentImpl implements AppComponent {
  private Provider<AlertDisplay> provideToaster$app_camlibelProdReleaseProvider;

  private Provider<SharedRepository> provideSharedPreferenceProvider;

  private Provider<Interceptor> provideInterceptor$app_camlibelProdReleaseProvider;

  private Provider<HttpLoggingInterceptor> provideLoggingInterceptor$app_camlibelProdReleaseProvider;

  private Provider<OkHttpClient> provideOkHttpClient$app_camlibelProdReleaseProvider;

  private Provider<RestApi> provideApi$app_camlibelProdReleaseProvider;

  /**
   * Private, so it is created only by AppComponentBuilder.build, after appModule is checked and
   * networkModule is defaulted.
   */
  private AppComponentImpl(AppModule appModuleParam, NetworkModule networkModuleParam) {

    initialize(appModuleParam, networkModuleParam);

  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final NetworkModule networkModuleParam) {
    // DoubleCheck returns the same toaster on every get, so each caller shares one instance per
    // component.
    this.provideToaster$app_camlibelProdReleaseProvider = DoubleCheck.provider(FeedbackFactory.create(appModuleParam));
    // Cached the same way. getPreferences and the interceptor and api factories all read this one
    // provider.
    this.provideSharedPreferenceProvider = DoubleCheck.provider(SharedRepositoryFactory.create(appModuleParam));
    // The interceptor depends on the shared preference provider, so it must come after that line.
    this.provideInterceptor$app_camlibelProdReleaseProvider = DoubleCheck.provider(InterceptorFactory.create(networkModuleParam, provideSharedPreferenceProvider));
    this.provideLoggingInterceptor$app_camlibelProdReleaseProvider = DoubleCheck.provider(LoggingInterceptorFactory.create(networkModuleParam));
    // Needs both interceptor providers assigned above, because create receives the fields' current
    // values. DoubleCheck then returns the same client on each get.
    this.provideOkHttpClient$app_camlibelProdReleaseProvider = DoubleCheck.provider(OkHttpClientFactory.create(networkModuleParam, provideInterceptor$app_camlibelProdReleaseProvider, provideLoggingInterceptor$app_camlibelProdReleaseProvider));
    // The api is built from the OkHttp client provider and also takes the shared preference
    // provider directly. It is built for each view model, on the endpoint saved at that time.
    this.provideApi$app_camlibelProdReleaseProvider = ApiServiceFactory.create(networkModuleParam, provideOkHttpClient$app_camlibelProdReleaseProvider, provideSharedPreferenceProvider);
  }

  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  @Override
  public SharedRepository getPreferences() {
    return provideSharedPreferenceProvider.get();
  }

  /**
   * Stores the token that TokenInterceptor sends as the authenticationToken header.
   */
  @Override
  public void setToken(String token) {
    getPreferences().saveLanguage(token);
  }

  @Override
  public RestApi getApi() {
    // Not cached here; each call goes straight to the api factory's get.
    return provideApi$app_camlibelProdReleaseProvider.get();
  }

  @Override
  public AlertDisplay getToaster() {
    return provideToaster$app_camlibelProdReleaseProvider.get();
  }

  public static final class AppComponentBuilder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private AppComponentBuilder() {
    }

    /**
     * appModule is required, and build throws IllegalStateException without it. A missing
     * networkModule is replaced by a default NetworkModule instead.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new AppComponentImpl(appModule, networkModule);
    }

    public AppComponentBuilder setAppModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      this.appModule = appModule;
      return this;
    }
  }
}
