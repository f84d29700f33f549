package tr.com.cylatix.ui.account;

import tr.com.cylatix.network.api.RestApi;

/**
 * Builds AccountViewModel instances from the API held by restApiProvider.
 */
public final class AccountPresenterFactory implements dagger.internal.Factory<tr.com.cylatix.ui.account.AccountViewModel> {

	private final javax.inject.Provider<tr.com.cylatix.network.api.RestApi> restApiProvider;



	/**
	 * Creates a new account view model factory.
	 */
	public AccountPresenterFactory(javax.inject.Provider<tr.com.cylatix.network.api.RestApi> restApiProvider) {
		this.restApiProvider = restApiProvider;
	}


	/**
	 * Creates the view model with given API.
	 */
	public static AccountViewModel newInstance(RestApi restApi) {
		return new AccountViewModel(restApi);
	}


	/**
	 * Creates a new account view model factory.
	 */
	public static AccountPresenterFactory create(javax.inject.Provider<tr.com.cylatix.network.api.RestApi> restApiProvider) {
		return new AccountPresenterFactory(restApiProvider);
	}

	/**
	 * Every call asks restApiProvider for an API again and returns a new view model; nothing is
	 * cached here.
	 */
	@Override
	public AccountViewModel get() {
		return newInstance(restApiProvider.get());
	}

}
