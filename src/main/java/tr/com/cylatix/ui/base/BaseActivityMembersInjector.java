/*
 * Dependency injector for BaseActivity: injectMembers pulls one view-model factory and one
 * fragment manager from its providers and writes them straight into the activity's fields through
 * the two static helpers.
 */
package tr.com.cylatix.ui.base;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

public final class BaseActivityMembersInjector implements dagger.MembersInjector<tr.com.cylatix.ui.base.BaseActivity> {

	private javax.inject.Provider<ViewModelProvider.Factory> factoryProvider;

	private javax.inject.Provider<FragmentManager> fragmentManagerProvider;


	public BaseActivityMembersInjector(javax.inject.Provider<ViewModelProvider.Factory> factoryProvider, javax.inject.Provider<FragmentManager> fragmentManagerProvider) {
		this.factoryProvider = factoryProvider;
		this.fragmentManagerProvider = fragmentManagerProvider;
	}


	@Override
	public void injectMembers(BaseActivity instance) {
		// Providers are queried on every injectMembers call rather than cached here, so whether
		// instances are shared is left to the providers.
		injectViewModelFactory(instance, factoryProvider.get());
		injectFragmentManager(instance, fragmentManagerProvider.get());
	}



	/**
	 * Injects given instance.
	 */
	public static void injectViewModelFactory(BaseActivity instance, ViewModelProvider.Factory viewModelFactory) {
		instance.factory = viewModelFactory;
	}


	/**
	 * Injects given activity.
	 */
	public static void injectFragmentManager(BaseActivity instance, FragmentManager fragmentManager) {
		instance.fragmentManager = fragmentManager;
	}

}
