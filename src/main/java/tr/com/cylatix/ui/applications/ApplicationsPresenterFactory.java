package tr.com.cylatix.ui.applications;

import tr.com.cylatix.api.rest.RestApi;

/**
 * Builds ApplicationViewModel instances from the API held by restApiProvider.
 */
public final class ApplicationsPresenterFactory implements d.a.c_2<tr.com.cylatix.ui.applications.ApplicationViewModel> {

	private final e.a.a_2<tr.com.cylatix.api.rest.RestApi> restApiProvider;



	/**
	 * Creates a new view model factory.
	 */
	public ApplicationsPresenterFactory(e.a.a_2<tr.com.cylatix.api.rest.RestApi> restApiProvider) {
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
	public static ApplicationsPresenterFactory create(e.a.a_2<tr.com.cylatix.api.rest.RestApi> restApiProvider) {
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
