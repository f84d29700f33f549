/*
 * Dagger factory that produces CancelAccountViewModel instances. Its get method pulls a RestApi
 * from the injected provider at call time and wraps it in a new view model.
 */
package tr.com.cylatix.ui.cancelaccount;

import tr.com.cylatix.network.api.RestApi;

public final class CancelAccountPresenterFactory implements dagger.internal.Factory<CancelAccountViewModel> {
   private final javax.inject.Provider<RestApi> restApiProvider;

   public CancelAccountPresenterFactory(javax.inject.Provider<RestApi> restApiProvider) {
      this.restApiProvider = restApiProvider;
   }

   /**
    * Used by get, and by callers that build the view model without a provider.
    */
   public static CancelAccountViewModel newInstance(RestApi restApi) {
      return new CancelAccountViewModel(restApi);
   }

   public static CancelAccountPresenterFactory create(javax.inject.Provider<RestApi> restApiProvider) {
      return new CancelAccountPresenterFactory(restApiProvider);
   }

   @Override
   public CancelAccountViewModel get() {
      return newInstance(this.restApiProvider.get());
   }
}
