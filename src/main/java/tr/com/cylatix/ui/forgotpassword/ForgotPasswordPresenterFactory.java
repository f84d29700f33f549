/*
 * Dagger factory for ForgotPasswordViewModel. Each get call takes a RestApi from the injected
 * provider and returns a new view model built on it.
 */
package tr.com.cylatix.ui.forgotpassword;

import tr.com.cylatix.network.api.RestApi;

public final class ForgotPasswordPresenterFactory implements dagger.internal.Factory<ForgotPasswordViewModel> {
   private final javax.inject.Provider<RestApi> restApiProvider;

   public ForgotPasswordPresenterFactory(javax.inject.Provider<RestApi> restApiProvider) {
      this.restApiProvider = restApiProvider;
   }

   public static ForgotPasswordViewModel newInstance(RestApi restApi) {
      return new ForgotPasswordViewModel(restApi);
   }

   /**
    * Static factory matching the public constructor; an instance made either way has the same get
    * behaviour.
    */
   public static ForgotPasswordPresenterFactory create(javax.inject.Provider<RestApi> restApiProvider) {
      return new ForgotPasswordPresenterFactory(restApiProvider);
   }

   @Override
   public ForgotPasswordViewModel get() {
      return newInstance(this.restApiProvider.get());
   }
}
