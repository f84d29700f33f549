/*
 * Dagger factory for EnrollReadViewModel. Each get call fetches a RestApi from the injected
 * provider and constructs a new view model around it.
 */
package tr.com.cylatix.ui.enroll;

import tr.com.cylatix.network.api.RestApi;

public final class EnrollPresenterFactory implements dagger.internal.Factory<EnrollReadViewModel> {
   private final javax.inject.Provider<RestApi> restApiProvider;

   public EnrollPresenterFactory(javax.inject.Provider<RestApi> restApiProvider) {
      this.restApiProvider = restApiProvider;
   }

   public static EnrollReadViewModel newInstance(RestApi restApi) {
      return new EnrollReadViewModel(restApi);
   }

   /**
    * Static constructor that can be used in place of the public constructor, with the same effect.
    */
   public static EnrollPresenterFactory create(javax.inject.Provider<RestApi> restApiProvider) {
      return new EnrollPresenterFactory(restApiProvider);
   }

   @Override
   public EnrollReadViewModel get() {
      return newInstance(this.restApiProvider.get());
   }
}
