package tr.com.cylatix.ui.base;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

/**
 * The static injectors write straight into BaseActivity fields with no checks, so a later call
 * replaces the earlier value.
 */
public final class BaseActivityMembersInjector implements d.b_2<tr.com.cylatix.ui.base.BaseActivity> {

	private e.a.a_2<ViewModelProvider.Factory> factoryProvider;

	private e.a.a_2<FragmentManager> fragmentManagerProvider;



	/**
	 * Injects given instance.
	 */
	public static void injectViewModelFactory(BaseActivity instance, ViewModelProvider.Factory viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}


	/**
	 * Injects given activity.
	 */
	public static void injectFragmentManager(BaseActivity instance, FragmentManager fragmentManager) {
		instance.fragmentManager = fragmentManager;
	}

}
