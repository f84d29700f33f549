/*
 * Shared click listener whose clicks do nothing. Its single instance is created once, when the
 * class loads.
 */
package tr.com.cylatix.ui.subscription;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener instance;

    @Override
    public final void onClick(View v) {
    }

    static {
        instance = new NoOpClickListener();
    }
}
