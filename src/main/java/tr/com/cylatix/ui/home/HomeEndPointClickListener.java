/*
 * Click handler that starts EndPointActivity from the home fragment, building the intent from the
 * fragment's context at the moment of each tap.
 */
package tr.com.cylatix.ui.home;

import android.view.View;

import com.inomera.endpoint.menu.EndPointActivity;

final class HomeEndPointClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeEndPointClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.startActivity(EndPointActivity.createIntent(this.fragment.getContext()));
    }
}
