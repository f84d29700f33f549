package tr.com.cylatix.ui.base;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

public final class BaseFragmentMembersInjector implements d.b_2<tr.com.cylatix.ui.base.BaseFragment> {

	private e.a.a_2<ViewModelProvider.Factory> factoryProvider;

	private e.a.a_2<FragmentManager> childFMProvider;



	/**
	 * Injects given fragment with view model factory.
	 */
	public static void injectViewModelFactory(BaseFragment instance, ViewModelProvider.Factory viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}


	/**
	 * Injects given fragment with fragment manager.
	 */
	public static void injectChildFragmentManager(BaseFragment instance, FragmentManager childFragmentManager) {
		// The child fragment manager lands in the field named fragmentManager, so fragment code
		// reading that field gets the child manager.
		instance.fragmentManager = childFragmentManager;
	}

}
