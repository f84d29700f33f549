/*
 * Stateless click handler whose onClick ignores every tap, so the single INSTANCE can be shared by
 * any number of views.
 */
package tr.com.cylatix.ui.home;

import android.view.View;

final class HomeNoOpClickListener implements View.OnClickListener {
    public static final HomeNoOpClickListener INSTANCE = new HomeNoOpClickListener();

    HomeNoOpClickListener() {
    }

    @Override
    public final void onClick(View view) {
    }
}
