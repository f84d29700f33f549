/*
 * Dagger factory for FAQViewModel. Its get method reads a RestApi from the injected provider and
 * hands it to newInstance, which builds a new view model.
 */
package tr.com.cylatix.ui.faq;

import tr.com.cylatix.network.api.RestApi;

public final class FaqPresenterFactory implements dagger.internal.Factory<FAQViewModel> {
   private final javax.inject.Provider<RestApi> restApiProvider;

   public FaqPresenterFactory(javax.inject.Provider<RestApi> restApiProvider) {
      this.restApiProvider = restApiProvider;
   }

   public static FAQViewModel newInstance(RestApi restApi) {
      return new FAQViewModel(restApi);
   }

   /**
    * Static creation point, equivalent to calling the constructor directly.
    */
   public static FaqPresenterFactory create(javax.inject.Provider<RestApi> restApiProvider) {
      return new FaqPresenterFactory(restApiProvider);
   }

   @Override
   public FAQViewModel get() {
      return newInstance(this.restApiProvider.get());
   }
}
