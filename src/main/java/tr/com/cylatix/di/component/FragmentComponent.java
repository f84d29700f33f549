/*
 * Declares one injection point that fills a BaseFragment's dependencies.
 */
package tr.com.cylatix.di.component;

import tr.com.cylatix.ui.base.BaseFragment;

public interface FragmentComponent {

  void inject(BaseFragment baseFragmentParam);
}
