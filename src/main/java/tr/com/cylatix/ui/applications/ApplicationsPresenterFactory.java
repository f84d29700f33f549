package tr.com.cylatix.ui.applications;

import tr.com.cylatix.network.api.RestApi;

/**
 * Builds ApplicationViewModel instances from the API held by restApiProvider.
 */
public final class ApplicationsPresenterFactory implements dagger.internal.Factory<tr.com.cylatix.ui.applications.ApplicationViewModel> {

	private final javax.inject.Provider<tr.com.cylatix.network.api.RestApi> restApiProvider;



	/**
	 * Creates a new view model factory.
	 */
	public ApplicationsPresenterFactory(javax.inject.Provider<tr.com.cylatix.network.api.RestApi> restApiProvider) {
		this.restApiProvider = restApiProvider;
	}


	/**
	 * Creates the view model with given API.
	 */
	public static ApplicationViewModel newInstance(RestApi restApi) {
		return new ApplicationViewModel(restApi);
	}


	/**
	 * Creates a new view model factory.
	 */
	public static ApplicationsPresenterFactory create(javax.inject.Provider<tr.com.cylatix.network.api.RestApi> restApiProvider) {
		return new ApplicationsPresenterFactory(restApiProvider);
	}

	/**
	 * Each call reads restApiProvider again and constructs a separate view model, so two calls
	 * never return the same object.
	 */
	@Override
	public ApplicationViewModel get() {
		return newInstance(restApiProvider.get());
	}

}
