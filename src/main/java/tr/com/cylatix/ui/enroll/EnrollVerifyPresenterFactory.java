/*
 * Dagger factory that creates an EnrollVerifyViewModel on every get call. It passes in the RestApi
 * obtained from the injected provider at that moment.
 */
package tr.com.cylatix.ui.enroll;

import tr.com.cylatix.network.api.RestApi;

public final class EnrollVerifyPresenterFactory implements dagger.internal.Factory<EnrollVerifyViewModel> {
   private final javax.inject.Provider<RestApi> restApiProvider;

   public EnrollVerifyPresenterFactory(javax.inject.Provider<RestApi> restApiProvider) {
      this.restApiProvider = restApiProvider;
   }

   /**
    * Same construction as get, for callers that already hold a RestApi.
    */
   public static EnrollVerifyViewModel newInstance(RestApi restApi) {
      return new EnrollVerifyViewModel(restApi);
   }

   public static EnrollVerifyPresenterFactory create(javax.inject.Provider<RestApi> restApiProvider) {
      return new EnrollVerifyPresenterFactory(restApiProvider);
   }

   @Override
   public EnrollVerifyViewModel get() {
      return newInstance(this.restApiProvider.get());
   }
}
