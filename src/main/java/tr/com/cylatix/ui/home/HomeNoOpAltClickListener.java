package tr.com.cylatix.ui.home;

import android.view.View;

/**
 * Separate stateless no-op handler. Clicks are taken and nothing happens.
 */
final class HomeNoOpAltClickListener implements View.OnClickListener {
    public static final HomeNoOpAltClickListener INSTANCE = new HomeNoOpAltClickListener();

    HomeNoOpAltClickListener() {
    }

    @Override
    public final void onClick(View view) {
    }
}
