/*
 * Toolbar back handler that pops the owner's back stack and then tells the fragment beneath the
 * top one that it can take interaction again.
 */
package tr.com.cylatix.ui.base;

import android.view.View;

import androidx.fragment.app.Fragment;

final class BackStackClickListener implements View.OnClickListener {

	final ToolbarEventSubscriber host;


	BackStackClickListener(ToolbarEventSubscriber host) {
		this.host = host;
	}


	@Override
	public final void onClick(View it) {
		host.owner.getFragmentManager_2().popBackStack();
		// The fragment below the current top becomes ready for interaction.
		if (host.owner.getFragmentManager_2().getFragments().size() > 1) {
			// With three fragments listed, index 1 is taken, the one just under the last; an entry
			// that is not a BaseFragment is skipped.
			Fragment below = host.owner.getFragmentManager_2().getFragments().get(host.owner.getFragmentManager_2().getFragments().size() - 2);
			BaseFragment fragment = below instanceof BaseFragment ? (BaseFragment) below : null;
			if (fragment != null) {
				fragment.onInteractionReady();
			}
		}
	}

}
