/*
 * Stateless click handler that posts a new RefreshEvent on the shared EventBus each time a view is
 * tapped.
 */
package tr.com.cylatix.ui.home;

import android.view.View;

import tr.com.cylatix.util.rxbus.EventBus;
import tr.com.cylatix.util.rxbus.RefreshEvent;

final class HomePostEventClickListener implements View.OnClickListener {
    /**
     * One shared instance is enough because the listener holds no state.
     */
    public static final HomePostEventClickListener INSTANCE = new HomePostEventClickListener();

    HomePostEventClickListener() {
    }

    @Override
    public final void onClick(View view) {
        // HomeFragment handles RefreshEvent by refreshing the invoices.
        EventBus.INSTANCE.post(new RefreshEvent());
    }
}
