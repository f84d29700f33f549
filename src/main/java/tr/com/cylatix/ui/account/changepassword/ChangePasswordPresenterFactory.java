package tr.com.cylatix.ui.account.changepassword;

import tr.com.cylatix.network.api.RestApi;

/**
 * Builds ChangePasswordViewModel instances from the API held by restApiProvider.
 */
public final class ChangePasswordPresenterFactory implements dagger.internal.Factory<tr.com.cylatix.ui.account.changepassword.ChangePasswordViewModel> {

	private final javax.inject.Provider<tr.com.cylatix.network.api.RestApi> restApiProvider;



	/**
	 * Creates a new change password view model factory.
	 */
	public ChangePasswordPresenterFactory(javax.inject.Provider<tr.com.cylatix.network.api.RestApi> restApiProvider) {
		this.restApiProvider = restApiProvider;
	}


	/**
	 * Creates the view model with given API.
	 */
	public static ChangePasswordViewModel newInstance(RestApi restApi) {
		return new ChangePasswordViewModel(restApi);
	}


	/**
	 * Creates a new change password view model factory.
	 */
	public static ChangePasswordPresenterFactory create(javax.inject.Provider<tr.com.cylatix.network.api.RestApi> restApiProvider) {
		return new ChangePasswordPresenterFactory(restApiProvider);
	}

	/**
	 * Fetches the API from restApiProvider on each call and wraps it in a new view model, so no
	 * two calls return the same object.
	 */
	@Override
	public ChangePasswordViewModel get() {
		return newInstance(restApiProvider.get());
	}

}
