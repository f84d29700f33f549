/*
 * Dagger factory that builds a CampaignViewModel from a RestApi supplied by an injected provider.
 * Each call to get constructs a new view model.
 */
package tr.com.cylatix.ui.campaign;

import tr.com.cylatix.network.api.RestApi;

public final class CampaignPresenterFactory implements dagger.internal.Factory<CampaignViewModel> {
   private final javax.inject.Provider<RestApi> restApiProvider;

   public CampaignPresenterFactory(javax.inject.Provider<RestApi> restApiProvider) {
      this.restApiProvider = restApiProvider;
   }

   /**
    * Lets callers that already hold a RestApi skip the provider.
    */
   public static CampaignViewModel newInstance(RestApi restApi) {
      return new CampaignViewModel(restApi);
   }

   public static CampaignPresenterFactory create(javax.inject.Provider<RestApi> restApiProvider) {
      return new CampaignPresenterFactory(restApiProvider);
   }

   @Override
   public CampaignViewModel get() {
      return newInstance(this.restApiProvider.get());
   }
}
