package tr.com.cylatix.ui.account;

import tr.com.cylatix.api.rest.RestApi;

/**
 * Builds AccountViewModel instances from the API held by restApiProvider.
 */
public final class AccountPresenterFactory implements d.a.c_2<tr.com.cylatix.ui.account.AccountViewModel> {

	private final e.a.a_2<tr.com.cylatix.api.rest.RestApi> restApiProvider;



	/**
	 * Creates a new account view model factory.
	 */
	public AccountPresenterFactory(e.a.a_2<tr.com.cylatix.api.rest.RestApi> restApiProvider) {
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
	public static AccountPresenterFactory create(e.a.a_2<tr.com.cylatix.api.rest.RestApi> restApiProvider) {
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
