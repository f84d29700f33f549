package tr.com.cylatix.ui.base;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

public final class BaseFragmentMembersInjector implements dagger.MembersInjector<tr.com.cylatix.ui.base.BaseFragment> {

	private javax.inject.Provider<ViewModelProvider.Factory> factoryProvider;

	private javax.inject.Provider<FragmentManager> childFMProvider;


	public BaseFragmentMembersInjector(javax.inject.Provider<ViewModelProvider.Factory> factoryProvider, javax.inject.Provider<FragmentManager> childFMProvider) {
		this.factoryProvider = factoryProvider;
		this.childFMProvider = childFMProvider;
	}


	@Override
	public void injectMembers(BaseFragment instance) {
		injectViewModelFactory(instance, factoryProvider.get());
		injectChildFragmentManager(instance, childFMProvider.get());
	}



	/**
	 * Injects given fragment with view model factory.
	 */
	public static void injectViewModelFactory(BaseFragment instance, ViewModelProvider.Factory viewModelFactory) {
		instance.factory = viewModelFactory;
	}


	/**
	 * Injects given fragment with fragment manager.
	 */
	public static void injectChildFragmentManager(BaseFragment instance, FragmentManager childFragmentManager) {
		// The child fragment manager lands in the field named supportFragmentManager, so fragment
		// code reading that field gets the child manager.
		instance.supportFragmentManager = childFragmentManager;
	}

}
